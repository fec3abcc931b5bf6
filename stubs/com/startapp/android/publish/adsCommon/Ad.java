// Stand-in for the StartApp SDK: no ad network is reachable here.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
