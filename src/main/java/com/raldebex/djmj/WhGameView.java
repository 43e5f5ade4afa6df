/*
 * Adds nothing to GameView; it only forwards the context and engine to GameView's constructor.
 */
package com.raldebex.djmj;

import android.content.Context;

final class WhGameView extends GameView {
    WhGameView(Context context, GameEngine engine) {
        super(context, engine);
    }
}
