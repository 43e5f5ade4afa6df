/*
 * Runs on a plain thread in one of two modes, chosen by whether a progress dialog was passed. The
 * check reads one line from the update_url setting into activity.updateInfo. It sends message 1 to
 * gameHandler when that line's code exceeds the installed one. GameHandler then starts the
 * download mode, which relies on that updateInfo already being set.
 */
package com.raldebex.djmj;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Without a progress dialog, reads the update setting and has a newer version offered; with one, downloads it.
 */
final class UpdateTask implements Runnable {
    final fhmjActivity activity;
    final ProgressDialog progressDialog;
    UpdateTask(fhmjActivity a, ProgressDialog d) {
        activity = a;
        progressDialog = d;
    }

    @Override
    public final void run() {
        try {
            if (progressDialog != null) {
                File file = null;
                try {
                    file = activity.downloadApk(activity.updateInfo.url, progressDialog);
                } finally {
                    // finally closes the dialog and sends message 2 even if the download throws;
                    // in that case file is still null.
                    progressDialog.dismiss();
                    activity.gameHandler.obtainMessage(2, file).sendToTarget();
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.update_url)).openConnection();
            // Only the connect has a 5-second limit; no read timeout is set here.
            connection.setConnectTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                activity.updateInfo = new UpdateInfo(reader.readLine());
            }
            if (activity.updateInfo.versionCode > activity.versionCode)
                activity.gameHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            // Every failure in the check, a malformed line included, is only logged.
            Log.e("123", "update: " + e);
        }
    }
}
