/*
 * Confirm handler with two paths. Online, it sends a 129-char message whose first char is 'f' and
 * whose rest is zero, clears joined and posts code 4. Offline, it saves the engine's game and
 * posts code 1.
 */
package com.raldebex.djmj;

import android.content.DialogInterface;

final class SaveClickListener implements DialogInterface.OnClickListener {
    final GameView view;
    SaveClickListener(GameView v) {
        view = v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (view.engine.online ) {

            char[] msg = new char[129];
            for ( int n = 0; n< 129; n++)
                msg[n] = 0;
            msg[0]= 'f';
            view.engine.sendmsg(msg);
            view.engine.joined = false;
            view.engine.handler.sendEmptyMessage(4);
        } else {
            view.engine.save();
            view.engine.handler.sendEmptyMessage(1);
        }
    }
}
