// Stand-in for Google Mobile Ads: a banner is a plain grey box of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class AdView extends View {
    AdSize size = AdSize.BANNER;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdUnitId(String id) {}

    public void setAdSize(AdSize adSize) {
        size = adSize;
    }

    /**
     * Does nothing here; the library's loadAd fetches a banner to show.
     */
    public void loadAd(AdRequest request) {}

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
    }
}
