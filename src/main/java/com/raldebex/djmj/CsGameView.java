/*
 * A GameView that adds nothing to the shared table behaviour.
 */
package com.raldebex.djmj;

import android.content.Context;

final class CsGameView extends GameView {
    CsGameView(Context context, GameEngine engine) {
        super(context, engine);
    }
}
