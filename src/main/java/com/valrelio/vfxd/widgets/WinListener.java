/*
 * Callback the board invokes with the winning stone type after five in a row.
 */
package com.valrelio.vfxd.widgets;

import com.valrelio.vfxd.bean.Chess;

public interface WinListener {

    void onNewWin(Chess.Type type);
}
