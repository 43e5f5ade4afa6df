/*
 * Holds one offline round of mahjong and the flags that the screens and handlers share. newgame
 * picks a record file and three distinct computer ids, then deal shuffles the wall. Each timer
 * tick calls step, which draws for the seat to move and discards for the computers, while seat 0
 * waits until GameView calls discard. Round state is guarded by this object's lock, which GameView
 * also takes while copying it. save and loadgame write and read the state as one serialized Object
 * array; join opens a socket, and sendmsg writes fixed 129-char messages to it.
 */
package com.raldebex.djmj;

import android.content.Context;
import android.os.Handler;

import com.joygames.utils.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.Random;

/**
 * State shared by the activity, its screens and the ad callbacks, and the table of four seats
 * (seat 0 is you). Tiles are kinds 0-33, four of each: 0-8 萬, 9-17 筒, 18-26 條, 27-33 東南西北中發白.
 */
final class GameEngine {
    final fhmjActivity activity;
    final Handler handler;
    int adType, rullStart, joymjtype, itemType, items;
    String hideItemDate, versionName;
    boolean rewardAdLoaded, rewardAdLoading, rewardCompleted, interstitialShown;
    /**
     * Volatile because the timer thread and background threads read these while the UI thread sets
     * them.
     */
    volatile boolean bneedgameredraw, inGame, online, joined, resumeGame;
    volatile long rewardStartTime, rewardCountdown;
    TwGameView twGameView;
    HkGameView hkGameView;
    ChinaMjGameView chinaMjGameView;
    String[] playerNames = new String[4];
    int[] playerIds = new int[4];

    final Random random = new Random();
    /**
     * wall holds all 136 tiles in dealt order. wallPos is the next tile to draw, and the first 52
     * tiles form the dealt hands.
     */
    int[] wall = new int[136];
    /**
     * The first 13 tiles of each hand stay sorted; slot 13 holds a freshly drawn tile while counts
     * is 14.
     */
    int[][] hands = new int[4][14];
    int[] counts = new int[4];
    int[] scores = new int[4];
    /**
     * turn is the seat to move; lastDiscard and winner are -1 when there is none.
     */
    int wallPos, turn, lastDiscard, winner;
    boolean over;
    File record;
    DataOutputStream out;

    GameEngine(fhmjActivity a, Handler h) {
        activity = a;
        handler = h;
    }

    synchronized void newgame(char[] name) {
        record = new File(Utils.getDataPath(activity), new String(name));
        // Scores are reset only here, so later rounds started by deal carry them over.
        Arrays.fill(scores, 18888);
        // Picks ids 1-20 for seats 1-3. When an id clashes with an earlier seat, n is stepped back
        // so that seat draws again; ids 5 and 5 make seat 2 retry until it differs. Seat 0's id is
        // left unchanged.
        for (int n = 1; n < 4; n++) {
            playerIds[n] = 1 + random.nextInt(20);
            for (int m = 1; m < n; m++)
                if (playerIds[m] == playerIds[n]) {
                    n--;
                    break;
                }
        }
        deal();
    }

    /** Shuffles the wall and deals 13 tiles to each seat; seat 0 moves first. Scores are kept. */
    synchronized void deal() {
        // Four copies of each kind: position n holds n / 4, so positions 0-3 are kind 0 and
        // 132-135 are kind 33.
        for (int n = 0; n < 136; n++)
            wall[n] = n / 4;
        // Fisher-Yates shuffle: each slot from the end swaps with a random slot at or before it,
        // which gives every order the same chance.
        for (int n = 135; n > 0; n--) {
            int m = random.nextInt(n + 1), tile = wall[n];
            wall[n] = wall[m];
            wall[m] = tile;
        }
        for (int n = 0; n < 4; n++) {
            // Seat n takes wall[13n..13n+12], so the 52 dealt tiles are exactly the ones wallPos
            // skips.
            System.arraycopy(wall, 13 * n, hands[n], 0, 13);
            Arrays.sort(hands[n], 0, 13);
            counts[n] = 13;
        }
        wallPos = 52;
        turn = 0;
        lastDiscard = winner = -1;
        over = false;
    }

    /** The seat to move draws; a win takes 100 from each other seat. False while nothing moves. */
    synchronized boolean step() {
        // Nothing happens once the round is over, or while seat 0 holds 14 tiles and must discard.
        // Computers discard within the same step, so they never stay at 14.
        if (over || counts[turn] == 14) return false;
        // An empty wall ends the round with winner still -1, which the view shows as a drawn
        // round.
        if (wallPos == 136) {
            over = true;
            return true;
        }
        hands[turn][13] = wall[wallPos++];
        counts[turn] = 14;
        if (iswin(hands[turn])) {
            winner = turn;
            over = true;
            // Every seat pays 100, the winner included. The winner then gets 400 back, a net +300,
            // while each other seat loses 100.
            for (int n = 0; n < 4; n++)
                scores[n] -= 100;
            scores[turn] += 400;
        } else if (turn != 0)
            discard(turn, 13);
        return true;
    }

    synchronized void discard(int seat, int index) {
        // The tile from slot 13 fills the discarded slot, then the first 13 tiles are re-sorted so
        // the hand stays in order.
        lastDiscard = hands[seat][index];
        hands[seat][index] = hands[seat][13];
        counts[seat] = 13;
        Arrays.sort(hands[seat], 0, 13);
        turn = (seat + 1) % 4;
        // The sound plays only if the application's pool was set up; otherwise this call does
        // nothing.
        JoygamesApplication.getInstance().playTileSound();
    }

    /** Fourteen tiles are four sets (pungs, or runs in one suit) and a pair. */
    static boolean iswin(int[] hand) {
        // Tries each kind as the pair. A fresh count table is built for every try, because the set
        // check below uses up the counts.
        for (int pair = 0; pair < 34; pair++) {
            int[] c = new int[34];
            for (int tile : hand)
                c[tile]++;
            if (c[pair] < 2) continue;
            c[pair] -= 2;
            boolean sets = true;
            for (int n = 0; n < 34 && sets; n++) {
                // Copies of a kind in multiples of three are taken as pungs. Whatever is left (1
                // or 2) must start that many runs n, n+1, n+2.
                c[n] %= 3;
                if (c[n] == 0) continue;
                // Runs exist only in the three suits and must start at rank 1-7 (n % 9 < 7), so
                // they never cross into the next suit; honours 27-33 can only be pungs. For
                // example, 1萬2萬3萬 leaves c[0]=1, so c[1] and c[2] each drop by 1.
                sets = n < 27 && n % 9 < 7 && c[n + 1] >= c[n] && c[n + 2] >= c[n];
                if (sets) {
                    c[n + 1] -= c[n];
                    c[n + 2] -= c[n];
                }
            }
            if (sets) return true;
        }
        return false;
    }

    /** Item 2: your hand goes under the wall and as many tiles come from there. */
    synchronized void swaphand() {
        // Swaps from the back of the wall, index 135 downward, and stops before wallPos, so no
        // tile that was already drawn is reused. When fewer undrawn tiles remain than the hand
        // holds, only part of the hand is swapped.
        for (int n = 0; n < counts[0] && 135 - n >= wallPos; n++) {
            int tile = hands[0][n];
            hands[0][n] = wall[135 - n];
            wall[135 - n] = tile;
        }
        Arrays.sort(hands[0], 0, counts[0]);
    }

    /** Claimed items (a negative count uses them) are kept in prefs "twmj". */
    void additems(int count) {
        items += count;
        // commit writes before it returns, so the new count is stored even if the app stops right
        // after.
        activity.getSharedPreferences("twmj", Context.MODE_PRIVATE).edit().putInt("items", items).commit();
    }

    synchronized void save() {
        // The five scalars go into a small int array at index 5; loadgame must read everything
        // back in this same order.
        try (ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(record))) {
            o.writeObject(new Object[] {wall, hands, counts, scores, playerIds,
                    new int[] {wallPos, turn, lastDiscard, winner, over ? 1 : 0}});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    int haverec() {
        // record is set by newgame, so newgame must run before this is called.
        return record.exists() ? 1 : 0;
    }

    synchronized void loadgame() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(record))) {
            Object[] o = (Object[]) in.readObject();
            wall = (int[]) o[0];
            hands = (int[][]) o[1];
            counts = (int[]) o[2];
            scores = (int[]) o[3];
            playerIds = (int[]) o[4];
            int[] state = (int[]) o[5];
            wallPos = state[0];
            turn = state[1];
            lastDiscard = state[2];
            winner = state[3];
            over = state[4] == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void getplayerid(int[] ids) {
        // Copies into the caller's array, which must hold at least four ints.
        System.arraycopy(playerIds, 0, ids, 0, 4);
    }

    /** Sends 'j' + name to the table server of the setting and reads the four names of its answer. */
    boolean join(String name) {
        try {
            // The table_server string is split at ':' into a host and a port.
            String[] server = activity.getString(R.string.table_server).split(":");
            Socket socket = new Socket(server[0], Integer.parseInt(server[1]));
            out = new DataOutputStream(socket.getOutputStream());
            // Every message is 129 chars: a type char, then 128 chars. Here slots 1-32 hold the
            // name, cut to 32 chars, and the rest stay zero.
            char[] msg = new char[129];
            msg[0] = 'j';
            name.getChars(0, Math.min(name.length(), 32), msg, 1);
            sendmsg(msg);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // The answer is also 129 chars. The names sit in four 32-char fields starting at index
            // 1, and trim drops their zero padding.
            for (int n = 0; n < 129; n++)
                msg[n] = in.readChar();
            for (int n = 0; n < 4; n++)
                playerNames[n] = new String(msg, 1 + 32 * n, 32).trim();
            // These flags are set only after a full answer arrives; on an IOException they keep
            // their old values and false is returned.
            online = true;
            joined = true;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    void sendmsg(char[] msg) {
        try {
            // writeChars sends each char as two bytes, high byte first, which matches readChar on
            // the answer.
            out.writeChars(new String(msg, 0, 129));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
