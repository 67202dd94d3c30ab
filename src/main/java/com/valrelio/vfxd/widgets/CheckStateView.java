/*
 * Draws a checkable square box: an outline that is always shown and, when checked, a filled square
 * inset inside it. It implements Checkable with a single boolean. Each change made through
 * setChecked or toggle calls invalidate, so onDraw repaints with the new state.
 */
package com.valrelio.vfxd.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.valrelio.vfxd.utils.Utils;

public class CheckStateView extends View implements Checkable {

    private Paint paint;

    private int borderWidth;
    private int offset;

    private boolean isChecked;

    public CheckStateView(Context context) {
        this(context, null);
    }

    public CheckStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        borderWidth = Utils.dp2px(1.2f);
        offset = Utils.dp2px(3f);
    }

    @Override
    public void setChecked(boolean checked) {
        // Repaints only when the state really changes, while toggle always flips and repaints.
        if (isChecked != checked) {
            isChecked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //border
        float border = borderWidth / 2f;
        // A stroke is centred on its path, so the rectangle is inset by half the stroke width;
        // with a 1.2 dp border each edge sits 0.6 dp inside the view bounds and none of it is
        // clipped.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRect(border, border, getWidth() - border, getHeight() - border, paint);

        //checked
        if (isChecked()) {
            paint.setStyle(Paint.Style.FILL);
            // The fill is inset a further 3 dp from the border's centre line, which leaves a
            // visible gap between the outline and the filled square.
            canvas.drawRect(border + offset, border + offset, getWidth() - border - offset,
                            getHeight() - border - offset, paint);
        }
    }
}
