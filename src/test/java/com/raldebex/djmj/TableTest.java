/*
 * Drives dealt tables opened by table(type), whose timer is stopped, so each test advances play
 * with OnTimer and taps, sometimes after rigging hands and wall. Covers dealing, a scripted
 * self-drawn win, the win rule, an empty wall, save and resume, interstitials and the item buttons
 * at x=735.
 */
package com.raldebex.djmj;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class TableTest extends ActivityTestBase {
    @Test
    public void newGameDealsTheTable() throws Exception {
        GameView view = table(6);
        assertTrue(view instanceof TwGameView);
        assertTrue(activity.gameLayout.getChildAt(1) instanceof AdView);
        // 136 tiles less 4 × 13 dealt leaves 84 in the wall.
        assertEquals(13, view.playerCounters[3]);
        assertEquals(84, view.wallLeft);
        assertEquals("電腦" + activity.engine.playerIds[2], view.table.players[2].name);
    }

    @Test
    public void aRoundIsPlayedToASelfDrawnWin() throws Exception {
        GameView view = table(3);
        GameEngine engine = activity.engine;
        // Player 1 waits on 31 with four melds; wall[52] goes to player 0 and wall[53], the 31, to
        // player 1.
        engine.hands[0] = new int[] {0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 0};
        engine.hands[1] = new int[] {0, 1, 2, 9, 10, 11, 18, 19, 20, 27, 27, 27, 31, 0};
        engine.wall[52] = 33;
        engine.wall[53] = 31;
        view.OnTimer();
        // x = 20 + 13 × 46 + 5 = 623 taps the tile at index 13, the one just drawn.
        tap(view, 20 + 13 * 46 + 5, 420);
        view.OnTimer();
        idle();
        assertTrue(dialogText().contains("自摸"));
        // From 18888, which the drawn hand below leaves unchanged, player 0 falls 100 and the
        // winner rises 300 once the dialog is tapped away, which also deals again.
        assertEquals(18788, view.table.players[0].score);
        tap(view, 300, 300);
        assertEquals(84, view.wallLeft);
        assertEquals(19188, engine.scores[1]);
    }

    @Test
    public void theWinRuleAndAnEmptyWall() throws Exception {
        assertTrue(GameEngine.iswin(new int[] {0, 1, 2, 12, 13, 14, 24, 25, 26, 27, 27, 27, 31, 31}));
        // Unsorted, and still a win: 3-3 with 3-4-5 and 6-7-8 twice each.
        assertTrue(GameEngine.iswin(new int[] {3, 3, 3, 3, 4, 5, 4, 5, 6, 6, 7, 7, 8, 8}));
        assertFalse(GameEngine.iswin(new int[] {0, 1, 2, 12, 13, 14, 24, 25, 26, 27, 27, 27, 31, 32}));
        // 7-8-9 is no run, as 9 starts the next group; nor, below, is 27-28-29.
        assertFalse(GameEngine.iswin(new int[] {7, 8, 9, 12, 13, 14, 24, 25, 26, 27, 27, 27, 31, 31}));
        assertFalse(GameEngine.iswin(new int[] {0, 1, 2, 12, 13, 14, 24, 25, 26, 27, 28, 29, 31, 31}));
        GameView view = table(1);
        // wallPos 136 is past the last tile, so the next tick ends the hand as a draw.
        activity.engine.wallPos = 136;
        view.OnTimer();
        idle();
        assertTrue(dialogText().contains("流局"));
        assertEquals(18888, activity.engine.scores[0]);
    }

    @Test
    public void saveAndLeaveThenResume() throws Exception {
        GameView view = table(0);
        view.OnTimer();
        int[] hand = view.hands[0].clone();
        // (735,285) asks before saving and leaving; negative keeps this table, positive returns to
        // the menu, where (200,330) resumes.
        tap(view, 735, 285);
        click(BUTTON_NEGATIVE);
        assertEquals(view, activity.gameLayout.getChildAt(0));
        tap(view, 735, 285);
        click(BUTTON_POSITIVE);
        assertTrue(shown() instanceof MenuView);
        tap(shown(), 200, 330);
        GameView resumed = (GameView) activity.gameLayout.getChildAt(0);
        while (resumed.loading)
            Thread.sleep(10);
        assertArrayEquals(hand, resumed.hands[0]);
        assertEquals(83, resumed.wallLeft);
    }

    @Test
    public void interstitialShowsFromTheSecondCallAndNotWhenAdsAreOff() throws Exception {
        table(2);
        send(21);
        assertFalse(activity.engine.interstitialShown);
        send(21);
        assertTrue(activity.engine.interstitialShown);
        activity.engine.adType = -1;
        activity.interstitialAd = null;
        table(2);
        assertNull(activity.interstitialAd);
    }

    int items() {
        return activity.getSharedPreferences("twmj", 0).getInt("items", 0);
    }

    @Test
    public void anItemIsUsedThroughAWatchedVideoOrAtOnceWhenClaimed() throws Exception {
        GameView view = table(6);
        // The item gives player 0 the last 13 wall tiles, 123 to 135, sorted; with none saved it
        // goes through the video, which finishes within the tap.
        int[] bottom = Arrays.copyOfRange(activity.engine.wall, 123, 136);
        Arrays.sort(bottom);
        tap(view, 735, 45);
        assertEquals("使用道具成功！", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bottom, Arrays.copyOf(view.hands[0], 13));
        activity.engine.additems(1);
        tap(view, 735, 105);
        assertTrue(view.playerFlags[2]);
        assertEquals(0, items());
    }

    @Test
    public void anItemIsRefusedWhenTheVideoIsClosedEarlyOrNoneIsLoaded() throws Exception {
        GameView view = table(5);
        int[] hand = view.hands[0].clone();
        // This recreates a video in progress; closing it before completion must refuse the item
        // and unpause.
        activity.engine.itemType = 2;
        view.paused = true;
        activity.rewardListener.onRewardedVideoAdClosed();
        idle();
        assertEquals("使用道具失敗，需要觀看完畢視頻才能夠使用。", ShadowToast.getTextOfLatestToast());
        assertFalse(view.paused);
        activity.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        tap(view, 735, 105);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("視頻廣告現在不可用"));
        assertFalse(view.paused);
        assertArrayEquals(hand, view.hands[0]);
    }

    @Test
    public void aWatchedVideoClaimsTwoItemsOnceTheCountdownIsDown() throws Exception {
        GameView view = table(0);
        tap(view, 735, 165);
        assertEquals("成功領取2個遊戲道具!", dialogText());
        assertEquals(2, items());
        view.OnTimer();
        // One tick after claiming 2 items the countdown is 599, and a tap then claims nothing.
        assertEquals(599, activity.engine.rewardCountdown);
        tap(view, 735, 165);
        assertEquals(2, items());
    }

    @Test
    public void itemsCanBeHiddenForToday() throws Exception {
        GameView view = table(6);
        assertTrue(view.buttons.GetButton(0).Visibled);
        // (735,225) stores today's getnowtime value under hideitem, which also hides the buttons
        // on a newly dealt table.
        tap(view, 735, 225);
        assertEquals(activity.getnowtime(), activity.getSharedPreferences("twmj", 0).getString("hideitem", ""));
        assertFalse(view.buttons.GetButton(2).Visibled);
        assertFalse(table(6).buttons.GetButton(0).Visibled);
    }
}
