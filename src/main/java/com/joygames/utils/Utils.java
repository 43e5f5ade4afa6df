/*
 * Gives the app's private files folder as a path string, used to place the saved game record.
 */
package com.joygames.utils;

import android.content.Context;

public final class Utils {
    /** The app's files folder, where the record and a downloaded apk are kept. */
    public static String getDataPath(Context context) {
        return context.getFilesDir().getPath();
    }
}
