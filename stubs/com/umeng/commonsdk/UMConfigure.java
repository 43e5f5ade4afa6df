// Stand-in for Umeng's SDK setup, which cannot be had here: it only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    /**
     * Only logs; the real call sets up Umeng's SDK.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init");
    }
}
