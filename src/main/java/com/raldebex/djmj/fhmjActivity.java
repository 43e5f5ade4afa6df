/*
 * Full-screen landscape activity that owns the GameEngine and swaps its content view between menu,
 * input, help, rule and game screens as handler messages arrive. onCreate builds the engine around
 * the MessageHandler and restores ad type, rule start, hidden-item date and item count from the
 * twmj preferences. It then starts an UpdateTask thread, shows the menu and begins loading a
 * rewarded video. Interstitials are rebuilt by newgg and rationed by MayShowAd, and banners attach
 * to whichever layout the game or rule screen created. Back opens an exit dialog, and the volume
 * keys step music volume.
 */
package com.raldebex.djmj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.joygames.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

public class fhmjActivity extends Activity
{
    /**
     * Holds statusIdle, statusBusy or statusDone (0, 1, 2) and starts idle.
     */
    int pendingState;
    private final int statusIdle;
    private final int statusBusy;
    private final int statusDone;
    int versionCode;
    UpdateInfo updateInfo;
    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedVideoAd;
    /**
     * Epoch milliseconds of the last interstitial MayShowAd allowed; 0 until the first is allowed.
     */
    long lastAdTime;
    /**
     * True until MayShowAd allows its first interstitial, which takes two calls.
     */
    boolean firstAdPending;
    /**
     * Counts every MayShowAd call, whether allowed or not.
     */
    int adCallCount;
    public boolean bshowgg;
    public int nBannerCount;

    FrameLayout gameLayout;
    FrameLayout rullLayout;
    GameEngine engine;
    boolean interstitialLoaded;
    int noneCode;

    public fhmjActivity()
    {
        statusIdle = 0;
        statusBusy = 1;
        statusDone = 2;
        versionCode = 0;
        // Screen size defaults to 800x480 until set elsewhere.
        screenWidth = 800;
        screenHeight = 480;
        pendingState = statusIdle;
        interstitialAd = null;
        rewardListener = new RewardAdListener(this);
        lastAdTime = 0;
        firstAdPending = true;
        adCallCount = 0;
        noneCode = -100;


        bshowgg = false;
        nBannerCount = 0;

        // A Handler built with no arguments binds to the constructing thread's looper, the main
        // thread for an activity, so its messages run on the UI thread. It must exist before
        // onCreate hands it to the engine.
        handler = new MessageHandler(this);

        busyFlag = false;
        interstitialLoaded = false;

        lastTick = 0;
        gameHandler = new GameHandler(this);
    }

    /**
     * Streams downloadUrl in 4096-byte chunks to fhmj.apk, on external storage when mounted and in
     * the app data path otherwise. The dialog max is the reported content length, -1 when unknown.
     * Returns the file, or null if an exception occurs after the URL is parsed; a malformed URL
     * throws to the caller instead.
     */
    final File downloadApk(String downloadUrl, ProgressDialog progressDialog)
            throws IOException {
        URL url;
        HttpURLConnection connection;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        File apkFile = null;

        url = new URL(downloadUrl);
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            progressDialog.setMax(connection.getContentLength());
            inputStream = connection.getInputStream();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                apkFile = new File(Environment.getExternalStorageDirectory(), "fhmj.apk");
            else
                apkFile = new File(Utils.getDataPath(this), "fhmj.apk");

            fileOutputStream = new FileOutputStream(apkFile);
            bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[4096];
            int length = 0;
            int totalLength = 0;
            // Progress is the running total: for example, three full reads and one of 100 bytes
            // give 3 * 4096 + 100 = 12388.
            while ((length = bufferedInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
                totalLength += length;
                progressDialog.setProgress(totalLength);
            }
            return apkFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing happens on both success and failure, file stream first.
            if (fileOutputStream != null)
                fileOutputStream.close();
            if (bufferedInputStream != null)
                bufferedInputStream.close();
            if (inputStream != null)
                inputStream.close();
        }
    }

    RewardedVideoAdListener rewardListener;
    long lastTick;

    /**
     * Resets the engine's reward flags before requesting. rewardAdLoading stays true until
     * RewardAdListener's loaded or failed callback clears it, and rewardCompleted starts false for
     * the new ad.
     */
    final void loadRewardAd()
    {
        engine.rewardAdLoaded = false;
        engine.rewardAdLoading = true;
        engine.rewardCompleted = false;

        rewardedVideoAd.loadAd("REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());
    }

    //控制插页广告的显示间隔
    public boolean MayShowAd()
    {
        // The first call is refused and the second allowed. After that, an ad is allowed only once
        // 400 seconds have passed since the last allowed one: 399 s gives false, while 400 s gives
        // true and restarts the interval.
        adCallCount++;
        if (firstAdPending) {
            if (adCallCount >= 2){
                Date date = Calendar.getInstance().getTime();
                lastAdTime = date.getTime();
                firstAdPending = false;
                return true;
            }else
                return false;
        }
        else {
            Calendar cal = Calendar.getInstance();
            Date date = cal.getTime();
            // Integer division truncates, so 399.9 seconds counts as 399.
            long lm = (date.getTime() - lastAdTime) / 1000;
            if (lm>=400){
                lastAdTime = cal.getTime().getTime();
                return true;
            }
            else return false;
        }
    }

    int screenWidth;
    int screenHeight;
    Handler handler;

    boolean busyFlag;
    Handler gameHandler;

    /**
     * Shows a modal AlertDialog with a single confirm button handled by MessageOkListener.
     */
    public void ShowMessage(String msg) {
        new AlertDialog.Builder(fhmjActivity.this)
                .setIcon(R.drawable.app)
                .setTitle("信息")
                .setMessage(msg)

                .setPositiveButton("確定", new MessageOkListener(this)).show();
    }

    /**
     * Builds the local date as year-month-day with no zero padding. One is added because
     * Calendar.MONTH is zero-based, so month index 2 with day 5 yields "<year>-3-5".
     */
    public String getnowtime() {
        Calendar cal = Calendar.getInstance();
        String s = Integer.toString(cal.get(Calendar.YEAR));
        s += "-";
        s += Integer.toString(cal.get(Calendar.MONTH)+1);
        s += "-";
        s += Integer.toString(cal.get(Calendar.DATE));
        Log.e("123", "getnowtime=" + s);
        return s;

    }
    // 返回键
    public void MyClose() {
        // What cancel and confirm do is left to ExitCancelListener and ExitConfirmListener.
        new AlertDialog.Builder(
                fhmjActivity.this)
                .setIcon(R.drawable.app)
                .setTitle(R.string.app_name)
                .setMessage("要退出遊戲嗎?")
                .setNegativeButton("取消", new ExitCancelListener(this))
                .setPositiveButton("確定", new ExitConfirmListener(this)).show();
    }

    /**
     * Back opens the exit dialog instead of finishing the activity. The volume keys move
     * STREAM_MUSIC by a seventh of its maximum, clamped to the range 0 to maximum. All three
     * return true so the system does not handle them too.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        AudioManager mAudioManager;
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                MyClose();

                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                int mMaxVol = mAudioManager.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
                int mCurrentVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Integer step: with a maximum of 15 the step is 2, so eight presses go from
                // silent to full. With a maximum under 7 the step is 0 and the keys do nothing.
                int mModVol = mMaxVol/7;

                mCurrentVol += mModVol;

                if(mCurrentVol > mMaxVol)
                    mCurrentVol = mMaxVol;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVol, 0);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mMaxVol = mAudioManager.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
                mCurrentVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mModVol = mMaxVol/7;
                mCurrentVol = mCurrentVol - mModVol;
                if(mCurrentVol < 0)
                    mCurrentVol = 0;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVol,0);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the rewarded video ad and the application's shared sound. Exceptions are only
     * logged, so super.onDestroy still runs in finally.
     */
    @Override
    protected void onDestroy()
    {
        try
        {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy(this);
            }

            JoygamesApplication.getInstance().destroycommonSound();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            super.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Landscape is requested again on every configuration change delivered to the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMConfigure.init(this, 1, null);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title request and these flags come before the first setContentView in
        // initMenuView, because requestWindowFeature throws once content is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //设置横屏的
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The engine receives the MessageHandler created in the constructor.
        engine = new GameEngine(this, handler);

        SharedPreferences setting = getSharedPreferences("twmj", MODE_PRIVATE);
        // Without saved values, the defaults are adType 34, rule start 0, zero items and a fixed
        // hidden-item date. MessageHandler rewrites hideitem on code 24.
        engine.adType = setting.getInt("adType", 34);
        engine.rullStart = setting.getInt("rullstart", 0);

        engine.hideItemDate = setting.getString("hideitem","2019");
        engine.items = setting.getInt("items", 0);

        try {
            engine.versionName = "3.1";
            versionCode = 29;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The update check runs on its own thread, given the activity and a null second argument,
        // so onCreate does not wait for it.
        new Thread(new UpdateTask(this, null)).start();

        initMenuView();

        // 初始化广告
        MobileAds.initialize(this, "ADMOB_APP_ID");

        // The listener is set before loadRewardAd, so the first load's callbacks reach
        // RewardAdListener.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(rewardListener);

        loadRewardAd();
    }

    /**
     * Replaces any previous interstitial with a new request. interstitialLoaded stays false until
     * onAdLoaded, and code 21 shows the ad only if isLoaded is true.
     */
    public void newgg()
    {
        bshowgg=false;
        interstitialLoaded = false;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void newchaping()
    {
        newgg();
    }

    public void newggbanner()
    {
        // Adds a top-left banner to gameLayout, so initGameView must have created that layout
        // first. Each call adds another AdView.
        AdView adView = new AdView(this);
        adView.setAdUnitId("GAME_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.TOP | Gravity.LEFT;
        gameLayout.addView(adView, adParams);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void rullbanner()
    {
        // Adds a bottom-centre banner to rullLayout, which initRullView creates first.
        AdView adView = new AdView(this);
        adView.setAdUnitId("RULE_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        rullLayout.addView(adView, adParams);
        adView.loadAd(new AdRequest.Builder().build());
    }


    public void initMenuView()
    {
        // Each screen method sets engine.inGame, which the reward handlers check before restarting
        // a table view.
        engine.inGame = false;
        setContentView(new MenuView(this, engine));
    }

    public void initGameView()
    {
        // The game view is wrapped in a FrameLayout so the banner can overlay it. joymjtype picks
        // the view class, and 1 or any value outside 0 and 2 to 16 falls back to GameView.
        engine.inGame = true;
        //初始化内部窗口
        gameLayout = new FrameLayout(this);
        setContentView(gameLayout);

        Log.e("1234","type=" + Integer.toString(engine.joymjtype));

        if ( engine.joymjtype ==0)
        {
            gameLayout.addView(new ChinaMjGameView(this, engine));
        }
        else if ( engine.joymjtype ==2)
        {
            gameLayout.addView(new ScGameView(this, engine));
        }
        else if ( engine.joymjtype ==3)
        {
            gameLayout.addView(new GdGameView(this, engine));
        }
        else if ( engine.joymjtype ==4)
        {
            gameLayout.addView(new GyGameView(this, engine));
        }
        else if ( engine.joymjtype ==5)
        {
            gameLayout.addView(new HkGameView(this, engine));
        }
        else if ( engine.joymjtype ==6)
        {
            gameLayout.addView(new TwGameView(this, engine));
        }
        else if ( engine.joymjtype ==7)
        {
            gameLayout.addView(new HrbGameView(this, engine));
        }
        else if ( engine.joymjtype ==8)
        {
            gameLayout.addView(new WhGameView(this, engine));
        }
        else if ( engine.joymjtype ==9)
        {
            gameLayout.addView(new CsGameView(this, engine));
        }
        else if ( engine.joymjtype ==10)
        {
            gameLayout.addView(new HnGameView(this, engine));
        }
        else if ( engine.joymjtype ==11)
        {
            gameLayout.addView(new HzGameView(this, engine));
        }
        else if ( engine.joymjtype ==12)
        {
            gameLayout.addView(new SxGameView(this, engine));
        }
        else if ( engine.joymjtype ==13)
        {
            gameLayout.addView(new ShGameView(this, engine));
        }
        else if ( engine.joymjtype ==14)
        {
            gameLayout.addView(new HbGameView(this, engine));
        }
        else if ( engine.joymjtype ==15)
        {
            gameLayout.addView(new HfGameView(this, engine));
        }
        else if ( engine.joymjtype ==16)
        {
            gameLayout.addView(new SzGameView(this, engine));
        }
        else
        {
            gameLayout.addView(new GameView(this, engine));
        }

        newggbanner();

        // The banner was already added, so it appears even when adType -1 skips the interstitial
        // request.
        if (engine.adType == -1) return;

        newchaping();
    }

    public void initInputView()
    {
        engine.inGame = false;
        setContentView(new InputView(this, engine));
    }

    public void initRullView()
    {
        //初始化内部窗口
        rullLayout = new FrameLayout(this);
        setContentView(rullLayout);

        engine.inGame = false;
        rullLayout.addView(new RullView(this, engine));

        rullbanner();
    }

    public void initHzRullView()

    {
        engine.inGame = false;
        setContentView(new HzRullView(this, engine));
    }

    public void initWhRullView()

    {
        engine.inGame = false;
        setContentView(new WhRullView(this, engine));
    }

    public void initSxRullView()

    {
        engine.inGame = false;
        setContentView(new SxRullView(this, engine));
    }

    public void initHelpView()
    {
        engine.inGame = false;
        setContentView(new HelpView(this, engine));
    }


    @Override
    public void onResume() {
        // The rewarded video ad follows the activity lifecycle, resumed here and paused in
        // onPause; onCreate has already created it.
        rewardedVideoAd.resume(this);

        MobclickAgent.onResume(this);

        super.onResume();


    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause(this);

        MobclickAgent.onPause(this);
        super.onPause();

    }
}
