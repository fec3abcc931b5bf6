// Stand-in for the StartApp SDK.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }
}
