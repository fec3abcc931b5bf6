// Stand-in for the Google Mobile Ads SDK: a plain banner view; no ad network is reachable here,
// so a load fills nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Skips the SDK's size and unit ID check.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
