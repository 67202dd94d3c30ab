/*
 * Draws a horizontal ratio bar. A black segment sized by the first count's share and a gray
 * segment filling the rest sit inside a 3 dp margin, with a 1 dp black border around the whole
 * view. setCount turns two counts into fractions and repaints.
 */
package com.valrelio.vfxd.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrelio.vfxd.utils.Utils;

public class RateView extends View {

    private Paint paint;
    private float rate2;
    private float rate1;
    /**
     * 与边缘的距离
     */
    private float edgeOffset;
    private float borderWidth;

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    private void initialize() {
        rate2 = rate1 = 0.5f;
        edgeOffset = Utils.dp2px(3f);
        borderWidth = Utils.dp2px(1f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 按两个计数设置画的比率
     */
    public void setCount(int count1, int count2) {
        // Equal counts, including 0 and 0, give an even split and avoid dividing by a zero total.
        if (count1 == count2) {
            rate1 = rate2 = 0.5f;
        } else {
            // Counts of 3 and 1 give rate1 0.75 and rate2 0.25.
            float count = count1 + count2;
            rate1 = count1 * 1f / count;
            rate2 = count2 * 1f / count;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // The black segment spans rate1 of the width inside the margins, and the gray one starts
        // where it ends, so together they fill that space.
        canvas.drawRect(edgeOffset, edgeOffset, edgeOffset + rate1 * (getWidth() - edgeOffset * 2),
                        getHeight() - edgeOffset, paint);

        paint.setColor(Color.GRAY);
        canvas.drawRect(edgeOffset + rate1 * (getWidth() - edgeOffset * 2), edgeOffset, getWidth() - edgeOffset,
                        getHeight() - edgeOffset, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(borderWidth);
        // Insetting by half the stroke keeps the border inside the view bounds.
        float border = borderWidth / 2;
        canvas.drawRect(border, border, getWidth() - border, getHeight() - border, paint);
    }
}
