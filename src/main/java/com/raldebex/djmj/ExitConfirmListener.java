/*
 * Dialog button listener that holds the activity and ends it from onClick; it ignores which dialog
 * or button fired.
 */
package com.raldebex.djmj;

import android.content.DialogInterface;

/**
 * 確定 on the exit dialog finishes the activity.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final fhmjActivity activity;
    ExitConfirmListener(fhmjActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
