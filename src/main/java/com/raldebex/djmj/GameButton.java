/*
 * Holds one button's rectangle, label, colour and visibility. Buttons and the views write the
 * colour, text and Visibled fields directly, and the button reads them when it draws and when it
 * is hit-tested.
 */
package com.raldebex.djmj;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A labelled box drawn by a screen in its 800x480 space; its colour tells its state.
 */
final class GameButton {
    /**
     * ARGB colours. The menu uses SELECTED for the chosen type, and the table uses DISABLED while
     * a free-item countdown runs.
     */
    static final int NORMAL = 0xFF6A3D9A, SELECTED = 0xFFE07A10, DISABLED = 0xFF707070;
    final int x, y, width, height;
    String text;
    int color = NORMAL;
    boolean Visibled = true;

    GameButton(int x, int y, int width, int height, String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    boolean hit(float px, float py) {
        // Right and bottom edges are exclusive, so buttons placed 10 apart can never both match
        // one point.
        return Visibled && px >= x && px < x + width && py >= y && py < y + height;
    }

    void draw(Canvas canvas, Paint paint) {
        if (!Visibled) return;
        paint.setColor(color);
        canvas.drawRoundRect(x, y, x + width, y + height, 8, 8, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits a third of the text size below the middle, which roughly centres the
        // label vertically.
        canvas.drawText(text, x + width / 2f, y + height / 2f + paint.getTextSize() / 3, paint);
    }
}
