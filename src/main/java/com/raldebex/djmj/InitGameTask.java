/*
 * Runnable that prepares a game view: it starts the game sound and loads bitmaps. Online, it
 * copies the engine's four player names, clears each seat's flag and counter, and makes button 5
 * visible. Offline, it gives every seat 18888 points and starts a new engine game, restoring a
 * saved record when asked to. The view's loading flag is cleared only after all of this, and game
 * info is then read again.
 */
package com.raldebex.djmj;

import android.util.Log;

final class InitGameTask implements Runnable {
    final GameView view;
    InitGameTask(GameView v) {
        view = v;
    }

    @Override
    public final void run() {
        JoygamesApplication.getInstance().initGameSound();

        view.InitBitmap();


        if (view.engine.online ){
            for ( int n = 0; n<4; n++ ){

                view.table.players[n].name = view.engine.playerNames[n];
                view.playerFlags[n] = false;
                view.playerCounters[n] = 0;
            }
            view.buttons.GetButton(5).Visibled = true;
        }
        else
        {
            //新游戏
            Player[] players = view.table.players;
            players[3].score = 18888;
            players[2].score = 18888;
            players[1].score = 18888;
            players[0].score = 18888;
            view.engine.newgame(view.context.getPackageName().toCharArray());
            // resumeGame decides whether to try a saved record; it is loaded only when haverec
            // returns 1.
            if (!view.engine.resumeGame) {
                view.GetGameInfo();
           }
           else
           {
               if (view.engine.haverec() == 1) {
               view.engine.loadgame();
               view.GetGameInfo();
               view.GetPlayerScore();
               view.engine.getplayerid(view.playerIds);
               // The ids read into the view are copied back to the engine for all four seats.
               for ( int n = 0; n<4; n++ )
                   view.engine.playerIds[n] = view.playerIds[n];
               }
           }
        }


        view.loading = false;
        Log.e("123", "loadbmp结束");
        view.GetGameInfo();
    }
}
