/*
 * Rewarded video callbacks that keep the engine's ad flags in step. Load and failure update the
 * loading flags, and completion sets rewardCompleted and a timestamp. On close it requests the
 * next ad, then acts on itemType: it either restarts the active table view with the item or 0, or
 * grants two items. Each path posts a message and asks for a redraw.
 */
package com.raldebex.djmj;

import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Calendar;
import java.util.Date;

final class RewardAdListener implements RewardedVideoAdListener {
    final fhmjActivity activity;
    RewardAdListener(fhmjActivity a) {
        activity = a;
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        Log.d("ADS_SHOW", "loaded");
        activity.engine.rewardAdLoaded = true;
        activity.engine.rewardAdLoading = false;

        Date date = Calendar.getInstance().getTime();
        // Seconds since rewardStartTime. For example, a load 150 s after that stamp leaves
        // rewardCountdown at 600 - 150 = 450.
        long dt = date.getTime() - activity.engine.rewardStartTime;
        dt = dt / 1000;

        activity.engine.rewardCountdown = 600 - dt;
        activity.engine.bneedgameredraw = true;
    }

    @Override
    public final void onRewardedVideoAdOpened() {
    }

    @Override
    public final void onRewardedVideoStarted() {
    }

    @Override
    public final void onRewardedVideoAdClosed() {

        // rewardCompleted must be read before loadRewardAd, which resets it to false for the next
        // ad.
        boolean bAd = activity.engine.rewardCompleted;
        activity.loadRewardAd();

        // For item types 2 and 3, success restarts the view matching joymjtype 6, 5 or 0 with that
        // item type, and failure restarts it with 0. Only the first matching branch runs, and
        // nothing restarts outside a game.
        if ((activity.engine.itemType == 2) || (activity.engine.itemType == 3)) {
            if (bAd) {
                Message message = Message.obtain();
                message.what = 111;
                message.obj = "使用道具成功！";
                activity.engine.handler.sendMessage(message);

                if (activity.engine.inGame && (activity.engine.twGameView != null) && (activity.engine.joymjtype == 6)) {

                    activity.engine.twGameView.startbyitem(activity.engine.itemType);
                }
                else if (activity.engine.inGame && (activity.engine.hkGameView != null) && (activity.engine.joymjtype == 5)) {

                    activity.engine.hkGameView.startbyitem(activity.engine.itemType);
                }
                else if (activity.engine.inGame && (activity.engine.chinaMjGameView != null) && (activity.engine.joymjtype == 0)) {

                    activity.engine.chinaMjGameView.startbyitem(activity.engine.itemType);
                }
            } else {
                Message message = Message.obtain();
                message.what = 111;
                message.obj = "使用道具失敗，需要觀看完畢視頻才能夠使用。";
                activity.engine.handler.sendMessage(message);

                if (activity.engine.inGame && (activity.engine.twGameView != null) && (activity.engine.joymjtype == 6)) {

                    activity.engine.twGameView.startbyitem(0);
                }
                else if (activity.engine.inGame && (activity.engine.hkGameView != null) && (activity.engine.joymjtype == 5)) {

                    activity.engine.hkGameView.startbyitem(0);
                }
                else if (activity.engine.inGame && (activity.engine.chinaMjGameView != null) && (activity.engine.joymjtype == 0)) {

                    activity.engine.chinaMjGameView.startbyitem(0);
                }
            }
        }
        else {
            // Any other item type grants two items, but only when the video was watched to the
            // end.
            if (bAd) {
                activity.engine.additems(2);
                activity.ShowMessage("成功領取2個遊戲道具!");
            } else
                activity.ShowMessage("領取免費道具失敗！需要看完廣告才能領取。");
        }

        activity.engine.bneedgameredraw = true;
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int i) {
        activity.engine.rewardAdLoaded = false;
        activity.engine.rewardAdLoading = false;
    }

    @Override
    public final void onRewardedVideoCompleted() {
        // The timestamp taken here is what the loaded callback subtracts from to derive
        // rewardCountdown, in seconds out of 600.
        activity.engine.rewardCompleted = true;
        activity.engine.rewardCountdown = 600;
        activity.engine.rewardStartTime = Calendar.getInstance().getTime().getTime();
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
    }
}
