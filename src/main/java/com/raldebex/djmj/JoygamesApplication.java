/*
 * Keeps the single application instance reachable through getInstance and owns one SoundPool with
 * one loaded sound. initGameSound must run before playTileSound makes any noise.
 * destroycommonSound frees the pool, and a later initGameSound can create it again. All three
 * methods are synchronized on the instance.
 */
package com.raldebex.djmj;

import android.app.Application;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Holds the tile sound that the table plays on each discard.
 */
public class JoygamesApplication extends Application {
    private static JoygamesApplication instance;
    SoundPool soundPool;
    int tileSound;

    public static JoygamesApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized void initGameSound() {
        // Repeated calls keep the first pool.
        if (soundPool != null) return;
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        tileSound = soundPool.load(this, R.raw.tile, 1);
    }

    public synchronized void playTileSound() {
        if (soundPool != null)
            soundPool.play(tileSound, 1, 1, 0, 0, 1);
    }

    public synchronized void destroycommonSound() {
        if (soundPool != null)
            soundPool.release();
        // Cleared so that playTileSound does nothing and initGameSound can build a new pool.
        soundPool = null;
    }
}
