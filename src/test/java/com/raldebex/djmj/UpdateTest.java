/*
 * Tests the update check against a local HttpServer on the port of update_url. Every path gets the
 * same body, a version, a space and the apk URL, so the downloaded file is that body too.
 */
package com.raldebex.djmj;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UpdateTest extends ActivityTestBase {
    byte[] served;

    @Test
    public void onlyANewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        URI update = URI.create(activity.getString(R.string.update_url));
        HttpServer server = HttpServer.create(new InetSocketAddress(update.getPort()), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        // 29 must bring no offer and 30 must, so 29 counts as not newer and 30 as newer.
        served = ("29 " + update.resolve("fhmj.apk")).getBytes();
        server.start();
        try {
            new UpdateTask(activity, null).run();
            idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            served = ("30 " + update.resolve("fhmj.apk")).getBytes();
            // A relaunch runs the check itself in the background, hence the polling for the
            // dialog.
            launch();
            for (int n = 0; n < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; n++) {
                Thread.sleep(10);
                idle();
            }
            click(BUTTON_POSITIVE);
            Intent install = null;
            // Confirming starts the download off the main thread; poll until the installer intent
            // is started.
            for (int n = 0; n < 500 && install == null; n++) {
                Thread.sleep(10);
                idle();
                install = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(served, Files.readAllBytes(Paths.get(install.getData().getPath())));
        } finally {
            server.stop(0);
        }
    }
}
