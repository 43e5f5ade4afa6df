/*
 * A RullView whose page is the sxrull drawable; RullView supplies the drawing and tap handling.
 */
package com.raldebex.djmj;

import android.content.Context;

/**
 * The rules page of type 12; a tap returns to the menu.
 */
final class SxRullView extends RullView {
    SxRullView(Context context, GameEngine engine) {
        super(context, engine, R.drawable.sxrull);
    }
}
