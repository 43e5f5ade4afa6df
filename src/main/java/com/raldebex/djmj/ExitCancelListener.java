/*
 * Dialog button listener built with the activity; its onClick body is empty, so a click has no
 * effect beyond the dialog's own dismissal.
 */
package com.raldebex.djmj;

import android.content.DialogInterface;

/**
 * 取消 on the exit dialog does nothing, so the dialog only closes.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
    final fhmjActivity activity;
    ExitCancelListener(fhmjActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
