/*
 * A GameView that registers itself as the engine's chinaMjGameView and shows the item buttons when
 * it is created.
 */
package com.raldebex.djmj;

import android.content.Context;

/**
 * Table of type 0; it offers the items.
 */
final class ChinaMjGameView extends GameView {
    ChinaMjGameView(Context context, GameEngine engine) {
        super(context, engine);
        engine.chinaMjGameView = this;
        offerItems();
    }
}
