/*
 * Draws the offline table from copies of the engine state and turns taps into engine calls. A
 * timer thread calls OnTimer every second; OnTimer steps the engine and refreshes the copies
 * through GetGameInfo. onDraw reads only those copies, never the engine's arrays. loading stays
 * true until setup finishes, and paused holds play while an item is pending.
 */
package com.raldebex.djmj;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Timer;

/**
 * The table in an 800x480 space. InitGameTask sets it up on its own thread; the engine moves one
 * step on each tick of the timer.
 */
class GameView extends View {
    final GameEngine engine;
    final Context context;
    final Table table = new Table();
    /**
     * One column at x 680, 60 apart. Indices 0-3 are swap, peek, free item and hide for today; 4
     * and 5 both lead to OnButton's leave dialog.
     */
    final Buttons buttons = new Buttons(680, 20, 110, 50, 1, "換牌", "看牌", "免費道具", "今日不再顯示", "保存", "離開");
    /**
     * playerFlags[n] shows seat n's hand face up. Item 3 sets it for seats 1-3, and it is cleared
     * when a round ends.
     */
    final boolean[] playerFlags = new boolean[4];
    final int[] playerCounters = new int[4];
    final int[] playerIds = new int[4];
    /**
     * Local copies for onDraw, so drawing never touches engine arrays that another thread may be
     * changing.
     */
    final int[][] hands = new int[4][14];
    final Timer timer = new Timer();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Volatile because the timer thread reads these while other threads set them.
     */
    volatile boolean loading, paused, over;
    int wallLeft, turn, lastDiscard = -1;
    String result;
    Bitmap tileBitmap, backBitmap;

    GameView(Context c, GameEngine e) {
        super(c);
        context = c;
        engine = e;
        loading = true;
        // Only button 4 starts visible, and only offline; every other button, 5 included, starts
        // hidden.
        for (int n = 0; n < 6; n++)
            buttons.GetButton(n).Visibled = n == 4 && !engine.online;
        // Setup runs off the UI thread. The first tick comes after one second, and OnTimer ignores
        // play until loading is false.
        new Thread(new InitGameTask(this)).start();
        timer.schedule(new GameTimerTask(this), 1000, 1000);
    }

    /** The ChinaMj, Hk and Tw tables offer the items offline, unless they are hidden for today. */
    final void offerItems() {
        // The buttons show only offline and only when hideItemDate differs from the activity's
        // getnowtime value; hideItemDate must be non-null here.
        boolean shown = !engine.online && !engine.hideItemDate.equals(((fhmjActivity) context).getnowtime());
        for (int n = 0; n < 4; n++)
            buttons.GetButton(n).Visibled = shown;
    }

    static String TileName(int tile) {
        // Honours 27-33 take one character of the string, so tile 31 gives 中. Suited tiles join a
        // rank (tile % 9) and a suit (tile / 9), so tile 20 gives 三條.
        if (tile >= 27) return "東南西北中發白".substring(tile - 27, tile - 26);
        return "一二三四五六七八九".charAt(tile % 9) + "萬筒條".substring(tile / 9, tile / 9 + 1);
    }

    void InitBitmap() {
        tileBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tile);
        backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.back);
    }

    /** Copies what the table draws from the engine; online the table shows only the names. */
    void GetGameInfo() {
        if (engine.online) return;
        // Holds the engine's lock, so step and discard can't change the hands halfway through the
        // copy.
        synchronized (engine) {
            for (int n = 0; n < 4; n++) {
                System.arraycopy(engine.hands[n], 0, hands[n], 0, 14);
                playerCounters[n] = engine.counts[n];
                table.players[n].name = n == 0 ? "玩家" : "電腦" + engine.playerIds[n];
            }
            wallLeft = 136 - engine.wallPos;
            turn = engine.turn;
            lastDiscard = engine.lastDiscard;
            over = engine.over;
            // Built on every copy but shown only while over is true; a winner of -1 means the wall
            // ran out.
            result = engine.winner < 0 ? "流局，牌牆已空。" : table.players[engine.winner].name + " 自摸，贏得300分！";
        }
    }

    void GetPlayerScore() {
        for (int n = 0; n < 4; n++)
            table.players[n].score = engine.scores[n];
    }

    /** At a round's end the result goes to 103, then the interstitial gate 21. */
    void OnTimer() {
        boolean changed = false;
        // Counts the free-item cooldown down once per tick. A redraw is needed only if the
        // free-item button is visible to show the new number.
        if (engine.rewardCountdown > 0) {
            engine.rewardCountdown--;
            changed = buttons.GetButton(2).Visibled;
        }
        // A step needs the table loaded, no item pause, a running round and offline play. step
        // returns false while seat 0 must discard, so nothing redraws then.
        if (!loading && !paused && !over && !engine.online && engine.step()) {
            changed = true;
            GetGameInfo();
            if (over) {
                GetPlayerScore();
                Arrays.fill(playerFlags, false);
                // Sent once per round: after this tick over is true, so this branch is skipped
                // until a new deal.
                engine.handler.obtainMessage(103, result).sendToTarget();
                engine.handler.sendEmptyMessage(21);
            }
        }
        if (changed || engine.bneedgameredraw) {
            engine.bneedgameredraw = false;
            postInvalidate();
        }
    }

    /** Ends the pause for an item: 2 swaps your hand, 3 shows the others' hands, 0 only resumes. */
    void startbyitem(int item) {
        paused = false;
        // The swap runs under the engine's lock, then GetGameInfo copies the new hand; the next
        // tick picks up the redraw flag.
        if (item == 2) engine.swaphand();
        else if (item == 3) Arrays.fill(playerFlags, 1, 4, true);
        GetGameInfo();
        engine.bneedgameredraw = true;
    }

    void OnButton(int n) {
        // Buttons 4 and 5 both ask before leaving, and the wording depends on online play;
        // SaveClickListener handles 確定.
        if (n >= 4) {
            new AlertDialog.Builder(context)
                    .setIcon(R.drawable.app)
                    .setTitle(R.string.app_name)
                    .setMessage(engine.online ? "要離開牌桌嗎?" : "要保存遊戲並返回主選單嗎?")
                    .setNegativeButton("取消", new NoOpClickListener(this))
                    .setPositiveButton("確定", new SaveClickListener(this)).show();
        } else if (n == 3) {
            // Hides all four item controls at once, then tells the handler with message 24.
            for (int m = 0; m < 4; m++)
                buttons.GetButton(m).Visibled = false;
            engine.handler.sendEmptyMessage(24);
        } else if (n == 2) {
            // While the cooldown runs, the free-item button does nothing.
            if (engine.rewardCountdown > 0) return;
            engine.itemType = 1;
            engine.handler.sendEmptyMessage(58);
        } else if (engine.items > 0) {
            engine.additems(-1);
            startbyitem(n + 2);
        } else {
            engine.itemType = n + 2;
            paused = true;
            engine.handler.sendEmptyMessage(58);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only presses count, and none while loading; returning true keeps the rest of the gesture
        // coming.
        if (event.getAction() != MotionEvent.ACTION_DOWN || loading) return true;
        // Scales the touch into the 800x480 space that onDraw uses; x 960 on a 1920-wide view
        // becomes 400.
        float x = event.getX() * 800 / getWidth(), y = event.getY() * 480 / getHeight();
        int button = buttons.hit(x, y);
        if (button >= 0) {
            OnButton(button);
        } else if (over && !engine.online) {
            engine.deal();
            GetGameInfo();
            engine.handler.sendEmptyMessage(23);
        } else if (!paused && !over && turn == 0 && playerCounters[0] == 14 && y >= 400 && x >= 20 && x < 20 + 14 * 46) {
            engine.discard(0, (int) (x - 20) / 46);
            GetGameInfo();
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer thread, so ticks end once the view leaves the window.
        timer.cancel();
        super.onDetachedFromWindow();
    }

    void DrawTile(Canvas canvas, int tile, int x, int y) {
        canvas.drawBitmap(tileBitmap, null, new RectF(x, y, x + 45, y + 60), null);
        paint.setColor(Color.BLACK);
        canvas.drawText(TileName(tile), x + 4, y + 38, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws in a fixed 800x480 space scaled to the view, which matches the touch mapping.
        canvas.scale(getWidth() / 800f, getHeight() / 480f);
        canvas.drawColor(0xFF1E5A32);
        paint.setTextSize(18);
        GameButton free = buttons.GetButton(2);
        // The free-item label shows the seconds left in the cooldown and greys out while it runs.
        free.text = engine.rewardCountdown > 0 ? "免費道具 " + engine.rewardCountdown : "免費道具";
        free.color = engine.rewardCountdown > 0 ? GameButton.DISABLED : GameButton.NORMAL;
        buttons.draw(canvas, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        // Name positions by seat: 0 at the bottom, 1 on the right, 2 at the top and 3 on the left.
        int[] nameX = {20, 490, 340, 20}, nameY = {385, 170, 30, 170};
        for (int n = 0; n < 4 && !loading; n++) {
            paint.setColor(n == turn && !over ? Color.YELLOW : Color.WHITE);
            canvas.drawText(table.players[n].name + "  " + table.players[n].score, nameX[n], nameY[n], paint);
            for (int i = 0; n > 0 && i < playerCounters[n]; i++) {
                // Other seats show up to five small tiles per row, 36 apart, with rows 26 apart.
                // Tiles appear as names when playerFlags is set and as backs otherwise.
                int x = nameX[n] + i % 5 * 36, y = nameY[n] + 10 + i / 5 * 26;
                if (playerFlags[n]) canvas.drawText(TileName(hands[n][i]), x, y + 18, paint);
                else canvas.drawBitmap(backBitmap, null, new RectF(x, y, x + 32, y + 22), null);
            }
        }
        // Online, only names and scores are drawn, because the engine's round is not used there.
        if (loading || engine.online) return;
        canvas.drawBitmap(backBitmap, null, new RectF(250, 180, 295, 240), null);
        paint.setColor(Color.WHITE);
        canvas.drawText("牌牆 " + wallLeft, 305, 218, paint);
        if (lastDiscard >= 0) DrawTile(canvas, lastDiscard, 420, 180);
        for (int i = 0; i < playerCounters[0]; i++)
            DrawTile(canvas, hands[0][i], 20 + i * 46, 400);
        paint.setColor(Color.YELLOW);
        if (over) canvas.drawText(result + " 點擊開始下一局", 180, 320, paint);
    }
}
