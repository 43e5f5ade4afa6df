/*
 * A GameView that adds nothing to the shared table behaviour.
 */
package com.raldebex.djmj;

import android.content.Context;

final class HbGameView extends GameView {
    HbGameView(Context context, GameEngine engine) {
        super(context, engine);
    }
}
