/*
 * A GameView that adds nothing to the shared table behaviour.
 */
package com.raldebex.djmj;

import android.content.Context;

final class ShGameView extends GameView {
    ShGameView(Context context, GameEngine engine) {
        super(context, engine);
    }
}
