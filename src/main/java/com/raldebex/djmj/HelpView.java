/*
 * A RullView that shows the help drawable instead of the default rules page.
 */
package com.raldebex.djmj;

import android.content.Context;

/**
 * The help page; a tap returns to the menu.
 */
final class HelpView extends RullView {
    HelpView(Context context, GameEngine engine) {
        super(context, engine, R.drawable.help);
    }
}
