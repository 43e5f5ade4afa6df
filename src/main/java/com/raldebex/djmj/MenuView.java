/*
 * Draws the table types and the action buttons in an 800x480 space and maps taps to engine state
 * and handler messages. The chosen type is stored in engine.joymjtype, which onDraw reads to
 * colour that button. Every action is carried out by sending a message to the engine's handler.
 */
package com.raldebex.djmj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The menu: the app name and version, the 17 table types (the chosen one marked) and the actions.
 */
final class MenuView extends View {
    final GameEngine engine;
    /**
     * The type index equals the button index, 0-16, in rows of six from y 70.
     */
    final Buttons types = new Buttons(20, 70, 115, 50, 6, "ChinaMj", "Game", "Sc", "Gd", "Gy", "Hk", "Tw",
            "Hrb", "Wh", "Cs", "Hn", "Hz", "Sx", "Sh", "Hb", "Hf", "Sz");
    final Buttons actions = new Buttons(20, 300, 115, 60, 6, "新遊戲", "繼續", "規則", "說明", "網絡", "退出");
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MenuView(Context context, GameEngine e) {
        super(context);
        engine = e;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(getWidth() / 800f, getHeight() / 480f);
        canvas.drawColor(0xFF1E5A32);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(getResources().getString(R.string.app_name) + "  " + engine.versionName, 20, 45, paint);
        paint.setTextSize(20);
        // Recolours on every draw, so a change to joymjtype only needs an invalidate.
        for (int n = 0; n < 17; n++)
            types.GetButton(n).color = n == engine.joymjtype ? GameButton.SELECTED : GameButton.NORMAL;
        types.draw(canvas, paint);
        actions.draw(canvas, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
        float x = event.getX() * 800 / getWidth(), y = event.getY() * 480 / getHeight();
        // Both groups are tested. The grids don't overlap (types end by y 240, actions start at
        // 300), so at most one result is non-negative.
        int type = types.hit(x, y), action = actions.hit(x, y);
        if (type >= 0) {
            engine.joymjtype = type;
            invalidate();
        } else if (action == 0 || action == 1) {
            engine.online = false;
            engine.resumeGame = action == 1;
            engine.handler.sendEmptyMessage(2);
        } else if (action == 2) {
            // Types 8, 11 and 12 have their own rules messages, 50, 51 and 52; every other type
            // sends 6.
            engine.handler.sendEmptyMessage(engine.joymjtype == 8 ? 50 : engine.joymjtype == 11 ? 51 : engine.joymjtype == 12 ? 52 : 6);
        } else if (action > 2) {
            // Actions 3-5 (說明, 網絡, 退出) map to messages 4, 3 and 101, in that order.
            engine.handler.sendEmptyMessage(new int[] {4, 3, 101}[action - 3]);
        }
        return true;
    }
}
