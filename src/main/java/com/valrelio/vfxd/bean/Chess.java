/*
 * Base for a stone placed at an immutable row and column; each subclass fixes its colour type and
 * the outline and fill colours used to draw it.
 */
package com.valrelio.vfxd.bean;

/**
 * @description： 棋子基类
 */

public abstract class Chess {

    public final int row;
    public final int column;

    public Chess(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public enum Type {
        BLACK, WHITE
    }

    public abstract Type getChessType();

    public abstract int getStrokeColor();

    public abstract int getFillColor();

    public boolean isSameType(Chess chess) {
        return this.getChessType() == chess.getChessType();
    }

    /**
     * Returns the opposite side, e.g. BLACK gives WHITE and WHITE gives BLACK.
     */
    public static Type reverseType(Type type){
        return type == Type.BLACK ? Type.WHITE : Type.BLACK;
    }

}
