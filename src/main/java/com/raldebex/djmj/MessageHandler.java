/*
 * Dispatches messages by their what code. Codes 1 to 4, 6 and 50 to 52 switch the activity's
 * content view. Code 21 shows an interstitial when it is loaded and MayShowAd allows it, 23 and 58
 * load or show the rewarded video, and 24 stores today's date as hideitem. Code 101 asks whether
 * to exit, 103 shows a dialog and 111 a toast; both of these take a String in obj. Codes 5, 22,
 * 100, 102, 104 and 105 do nothing.
 */
package com.raldebex.djmj;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MessageHandler extends Handler {
    final fhmjActivity activity;

    MessageHandler(fhmjActivity a) {
        activity = a;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.initMenuView();
        } else if (msg.what == 2) {
            activity.initGameView();
        } else if (msg.what == 3) {
            activity.initInputView();
        } else if (msg.what == 4) {
            activity.initHelpView();
        } else if (msg.what == 5) {
        } else if (msg.what == 6) {
            activity.initRullView();
        } else if (msg.what == 21) {
            // Online games and adType -1 return before MayShowAd is called, so these cases do not
            // advance its call count.
            if (activity.engine.online) return;
            if (activity.engine.adType == -1) return;

            // MayShowAd counts this call even when it refuses. interstitialShown is set false when
            // the ad is refused or not yet loaded, and true just before show.
            if (!activity.MayShowAd()) {
                activity.engine.interstitialShown = false;
                return;
            }
            if (activity.interstitialAd != null) {
                if (activity.interstitialAd.isLoaded()) {
                    activity.engine.interstitialShown = true;
                    activity.interstitialAd.show();
                } else {
                    activity.engine.interstitialShown = false;
                    return;
                }
            }
        } else if (msg.what == 22) {
        } else if (msg.what == 23)//加载激励视频广告
        {
            if (!activity.rewardedVideoAd.isLoaded()) {
                activity.loadRewardAd();
            }
        } else if (msg.what == 24)
        {

            activity.engine.hideItemDate = activity.getnowtime();
            // The date is kept both on the engine and in the twmj preferences, where onCreate
            // reads hideitem back on the next start. commit writes synchronously.
            SharedPreferences settings = activity.getSharedPreferences("twmj", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("hideitem", activity.getnowtime());
            editor.commit();
        } else if (msg.what == 58) {
            if (activity.rewardedVideoAd.isLoaded())
                activity.rewardedVideoAd.show();
            else {
                // With no rewarded video loaded, a toast is queued through code 111. For item type
                // 2 or above, the active table view for joymjtype 6, 5 or 0 is also restarted with
                // startbyitem(0).
                Message message = Message.obtain();
                message.what = 111;
                message.obj = "視頻廣告現在不可用，暫時無法觀看。";
                activity.engine.handler.sendMessage(message);

                if (activity.engine.itemType >= 2) {
                    if (activity.engine.inGame && (activity.engine.twGameView != null) && (activity.engine.joymjtype == 6)) {
                        activity.engine.twGameView.startbyitem(0);
                    } else if (activity.engine.inGame && (activity.engine.hkGameView != null) && (activity.engine.joymjtype == 5)) {
                        activity.engine.hkGameView.startbyitem(0);
                    } else if (activity.engine.inGame && (activity.engine.chinaMjGameView != null) && (activity.engine.joymjtype == 0)) {
                        activity.engine.chinaMjGameView.startbyitem(0);
                    }
                }
            }
        } else if (msg.what == 50) {
            activity.initWhRullView();
        } else if (msg.what == 51) {
            activity.initHzRullView();
        } else if (msg.what == 52) {
            activity.initSxRullView();
        } else if (msg.what == 100) {
        } else if (msg.what == 101) {
            activity.MyClose();
        } else if (msg.what == 102) {
        } else if (msg.what == 103) {
            activity.ShowMessage((String) msg.obj);
        } else if (msg.what == 104) {
        } else if (msg.what == 105) {
        } else if (msg.what == 111) {
            Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
        }
    }
}
