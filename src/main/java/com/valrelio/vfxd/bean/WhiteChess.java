/*
 * White stone at a fixed row and column; it reports type WHITE and is drawn as a white fill with a
 * black outline.
 */
package com.valrelio.vfxd.bean;

import android.graphics.Color;

/**
 * @description： 白子
 */

public final class WhiteChess extends Chess {

    public WhiteChess(int row, int column) {
        super(row, column);
    }

    @Override
    public Type getChessType() {
        return Type.WHITE;
    }

    @Override
    public int getStrokeColor() {
        return Color.BLACK;
    }

    @Override
    public int getFillColor() {
        return Color.WHITE;
    }

}
