/*
 * Checks the activity from outside: start-up state, menu navigation by tapped coordinates, rules
 * and help, the exit dialog and volume keys, notices, and joining the online table against a
 * TableServer run in this process.
 */
package com.raldebex.djmj;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import tableserver.TableServer;

public class AppTest extends ActivityTestBase {
    @Test
    public void startShowsTheMenuWithPrefsReadAndAVideoLoaded() {
        assertTrue(shown() instanceof MenuView);
        assertEquals(34, activity.engine.adType);
        assertTrue(activity.engine.rewardAdLoaded);
    }

    @Test
    public void menuPicksATypeAndOpensItsScreens() {
        // The taps at x=330 pick a type and open its rules; WhRullView here and WhGameView below
        // show that choice carried through.
        tap(shown(), 330, 160);
        tap(shown(), 330, 330);
        assertTrue(shown() instanceof WhRullView);
        tap(shown(), 10, 10);
        tap(shown(), 580, 330);
        assertTrue(shown() instanceof InputView);
        send(1);
        tap(shown(), 200, 330);
        assertTrue(activity.engine.resumeGame);
        assertTrue(activity.gameLayout.getChildAt(0) instanceof WhGameView);
    }

    @Test
    public void rulesAndHelpShowTheirPagesAndATapReturns() {
        // Message 6 shows the rules page as child 0 of rullLayout with a banner beside it; tapping
        // the page returns to the menu.
        send(6);
        assertTrue(activity.rullLayout.getChildAt(1) instanceof AdView);
        tap(activity.rullLayout.getChildAt(0), 10, 10);
        assertTrue(shown() instanceof MenuView);
        send(4);
        assertTrue(shown() instanceof HelpView);
    }

    @Test
    public void exitAsksFirstAndVolumeKeysStepTheMusic() {
        // Back raises the exit dialog; its negative button keeps the activity, and message 101
        // raises the dialog again for the positive button to finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        click(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        send(101);
        click(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        AudioManager audio = activity.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // From 15 the down key lands on 13, so it steps the music stream by two.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void noticesShowADialogOrAToast() {
        // Cleared first so that only the dialog's positive button can set it again.
        activity.engine.bneedgameredraw = false;
        activity.handler.obtainMessage(103, "一局結束").sendToTarget();
        idle();
        assertEquals("一局結束", dialogText());
        click(BUTTON_POSITIVE);
        assertTrue(activity.engine.bneedgameredraw);
        activity.handler.obtainMessage(111, "提示").sendToTarget();
        idle();
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
    }

    /** Enters the name and taps 加入, then waits for the table or a toast. */
    void join(String name) throws InterruptedException {
        send(3);
        InputView input = (InputView) shown();
        input.nameText.setText(name);
        int toasts = ShadowToast.shownToastCount();
        input.joinButton.performClick();
        // Stops once a table replaces the input view, a new toast appears, or after 1000 polls of
        // 10 ms, idling each time so results posted to the main thread run.
        for (int n = 0; n < 1000 && shown() == input && ShadowToast.shownToastCount() == toasts; n++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void joinsTheTableServerAndLeaves() throws Exception {
        String setting = activity.getString(R.string.table_server);
        // The port is the part after the colon of table_server; serve never returns, so closing
        // the socket in finally ends the thread through the catch.
        ServerSocket server = new ServerSocket(Integer.parseInt(setting.split(":")[1]));
        new Thread(() -> {
            try {
                TableServer.serve(server);
            } catch (Exception closed) {
            }
        }).start();
        try {
            join("小明");
            GameView view = (GameView) activity.gameLayout.getChildAt(0);
            while (view.loading)
                Thread.sleep(10);
            // The server puts the first joiner in the lowest free seat, 0 here, and echoes the
            // names back.
            assertEquals("小明", view.table.players[0].name);
            // (735,345) asks before leaving; confirming clears joined and shows help.
            tap(view, 735, 345);
            click(BUTTON_POSITIVE);
            assertFalse(activity.engine.joined);
            assertTrue(shown() instanceof HelpView);
        } finally {
            server.close();
        }
    }

    @Test
    public void anEmptyNameOrAnUnreachableServerOpensNoTable() throws Exception {
        // join returns on the refusal toast; with no server listening the connect fails and online
        // stays false.
        join(" ");
        assertEquals("請輸入名字。", ShadowToast.getTextOfLatestToast());
        join("小明");
        assertEquals("無法連接牌桌伺服器。", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.engine.online);
    }
}
