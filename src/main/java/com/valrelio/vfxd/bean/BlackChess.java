/*
 * Black stone at a fixed row and column; it reports type BLACK and is drawn with a black outline
 * and black fill.
 */
package com.valrelio.vfxd.bean;

import android.graphics.Color;

/**
 * @description： 黑子
 */

public final class BlackChess extends Chess {

    public BlackChess(int row, int column) {
        super(row, column);
    }

    @Override
    public Type getChessType() {
        return Type.BLACK;
    }

    @Override
    public int getStrokeColor() {
        return Color.BLACK;
    }

    @Override
    public int getFillColor() {
        return Color.BLACK;
    }

}
