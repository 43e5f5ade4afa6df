/*
 * Dialog button listener that sets the engine's redraw flag; the table's next timer tick repaints
 * and clears it.
 */
package com.raldebex.djmj;

import android.content.DialogInterface;

/**
 * OK on a notice asks the table to redraw.
 */
final class MessageOkListener implements DialogInterface.OnClickListener {
    final fhmjActivity activity;
    MessageOkListener(fhmjActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.engine.bneedgameredraw = true;
    }
}
