package com.oblator.photostickercam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblator.photostickercam.model.c_MoreApps;

/**
 * Launcher: starts the more-apps fetch and opens the gallery. Holds the ad unit ids.
 */
public class c_SplashActivity extends Activity {

    public static String facebookBannerId = "FACEBOOK_BANNER_PLACEMENT_ID";
    public static String googleBannerId = "GOOGLE_BANNER_AD_UNIT_ID";
    public static String googleInterstitialId = "GOOGLE_INTERSTITIAL_AD_UNIT_ID";
    public static String facebookNativeId = "FACEBOOK_NATIVE_PLACEMENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c_MoreApps.getAppInfo();
        startActivity(new Intent(this, c_ShowAllImageActivity.class));
        finish();
    }
}
