/*
 * Runs the update flow through this handler. UpdateTask sends 1 once it finds a newer version, and
 * this handler shows a dialog. That dialog's 確定 button calls onClick here, which starts UpdateTask
 * again with a progress dialog so it downloads. The task then sends 2 with the file.
 */
package com.raldebex.djmj;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

/**
 * Update on the activity's thread: 1 offers a newer version, 2 hands the downloaded file (null on failure) to the installer.
 */
final class GameHandler extends Handler implements DialogInterface.OnClickListener {
    final fhmjActivity activity;

    GameHandler(fhmjActivity a) {
        activity = a;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            new AlertDialog.Builder(activity)
                    .setIcon(R.drawable.app)
                    .setTitle(R.string.app_name)
                    .setMessage("有新版本，要下載更新嗎?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("確定", this).show();
        } else if (msg.obj == null) {
            Toast.makeText(activity, "下載更新失敗。", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The package-archive MIME type makes the system open the file with its package
            // installer.
            intent.setDataAndType(Uri.fromFile((File) msg.obj), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        // Horizontal style lets the download report progress; UpdateTask dismisses the dialog when
        // it finishes, whether or not it succeeded.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        new Thread(new UpdateTask(activity, progressDialog)).start();
    }
}
