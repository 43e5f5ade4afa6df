/*
 * A GameView that registers itself as the engine's hkGameView and shows the item buttons when it
 * is created.
 */
package com.raldebex.djmj;

import android.content.Context;

/**
 * Table of type 5; it offers the items.
 */
final class HkGameView extends GameView {
    HkGameView(Context context, GameEngine engine) {
        super(context, engine);
        engine.hkGameView = this;
        offerItems();
    }
}
