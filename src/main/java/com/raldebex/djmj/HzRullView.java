/*
 * A RullView whose page is the hzrull drawable; RullView supplies the drawing and tap handling.
 */
package com.raldebex.djmj;

import android.content.Context;

/**
 * The rules page of type 11; a tap returns to the menu.
 */
final class HzRullView extends RullView {
    HzRullView(Context context, GameEngine engine) {
        super(context, engine, R.drawable.hzrull);
    }
}
