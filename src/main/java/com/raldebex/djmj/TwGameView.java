/*
 * A GameView that registers itself as the engine's twGameView and shows the item buttons when it
 * is created.
 */
package com.raldebex.djmj;

import android.content.Context;

/**
 * Table of type 6; it offers the items.
 */
final class TwGameView extends GameView {
    TwGameView(Context context, GameEngine engine) {
        super(context, engine);
        engine.twGameView = this;
        offerItems();
    }
}
