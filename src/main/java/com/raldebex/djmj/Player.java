/*
 * Name and score that GameView fills from the engine for drawing.
 */
package com.raldebex.djmj;

/**
 * A seat as the table draws it.
 */
final class Player {
    String name = "";
    int score;
}
