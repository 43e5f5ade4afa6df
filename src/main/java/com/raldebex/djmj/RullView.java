/*
 * Decodes one drawable once in the constructor and stretches it over the whole view on every draw.
 * The one-argument constructor uses the rull page, and subclasses pass their own page. A press
 * sends message 1 to the engine's handler.
 */
package com.raldebex.djmj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one page of rules over the whole screen; a tap returns to the menu.
 */
class RullView extends View {
    final GameEngine engine;
    final Bitmap page;

    RullView(Context context, GameEngine e) {
        this(context, e, R.drawable.rull);
    }

    RullView(Context context, GameEngine e, int pageId) {
        super(context);
        engine = e;
        page = BitmapFactory.decodeResource(getResources(), pageId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null source rect draws the whole bitmap, scaled to the view's current size.
        canvas.drawBitmap(page, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press sends, so each tap sends a single message; returning true keeps the
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            engine.handler.sendEmptyMessage(1);
        return true;
    }
}
