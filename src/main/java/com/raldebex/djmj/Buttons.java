/*
 * Lays out a fixed set of GameButtons in a grid and passes hit tests and drawing on to each one. A
 * screen keeps one Buttons per group of controls and acts on the index that hit returns.
 */
package com.raldebex.djmj;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A grid of buttons, left to right in rows of the given number of columns, 10 apart.
 */
final class Buttons {
    final GameButton[] items;

    Buttons(int x, int y, int width, int height, int columns, String... texts) {
        items = new GameButton[texts.length];
        for (int n = 0; n < texts.length; n++)
            items[n] = new GameButton(x + n % columns * (width + 10), y + n / columns * (height + 10), width, height, texts[n]);
    }

    GameButton GetButton(int n) {
        return items[n];
    }

    /** The visible button under the point, or -1. */
    int hit(float x, float y) {
        // Hidden buttons never match, so when buttons overlap the first visible one in index order
        // wins.
        for (int n = 0; n < items.length; n++)
            if (items[n].hit(x, y)) return n;
        return -1;
    }

    void draw(Canvas canvas, Paint paint) {
        for (GameButton button : items)
            button.draw(canvas, paint);
    }
}
