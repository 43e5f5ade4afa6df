/*
 * Dialog button listener whose onClick does nothing, so the button only closes the dialog.
 */
package com.raldebex.djmj;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final GameView view;
    NoOpClickListener(GameView v) {
        view = v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
