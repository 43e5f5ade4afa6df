/*
 * Timer task that forwards each timer tick to the game view's OnTimer handler.
 */
package com.raldebex.djmj;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {
    final GameView view;
    GameTimerTask(GameView v) {
        view = v;
    }

    @Override
    public final void run() {
        view.OnTimer();
    }
}
