/*
 * Four Player objects created once, so the views change their fields in place.
 */
package com.raldebex.djmj;

/**
 * The four seats the table draws; seat 0 is you, then 1 on the right, 2 opposite, 3 on the left.
 */
final class Table {
    final Player[] players = {new Player(), new Player(), new Player(), new Player()};
}
