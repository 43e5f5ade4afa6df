/*
 * Only hands RullView the whrull drawable; every other behaviour comes from RullView.
 */
package com.raldebex.djmj;

import android.content.Context;

/**
 * The rules page of type 8; a tap returns to the menu.
 */
final class WhRullView extends RullView {
    WhRullView(Context context, GameEngine engine) {
        super(context, engine, R.drawable.whrull);
    }
}
