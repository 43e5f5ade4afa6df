/*
 * Robolectric base class: before each test a fresh fhmjActivity is set up, and the helpers drive
 * it as a user would, through handler messages, taps and dialog buttons. Each helper drains the
 * main looper afterwards, because posted work only runs then, so an assertion on the next line
 * already sees the result.
 */
package com.raldebex.djmj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
    fhmjActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(fhmjActivity.class).setup().get();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void send(int code) {
        activity.handler.sendEmptyMessage(code);
        idle();
    }

    void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    String dialogText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    View shown() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens a dealt table of the type; the test ticks it itself. */
    GameView table(int type) throws InterruptedException {
        activity.engine.joymjtype = type;
        send(2);
        GameView view = (GameView) activity.gameLayout.getChildAt(0);
        // The timer is cancelled so that only the test advances play, by calling OnTimer; the loop
        // then waits until the deal has cleared loading.
        view.timer.cancel();
        while (view.loading)
            Thread.sleep(10);
        return view;
    }

    void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
    }
}
