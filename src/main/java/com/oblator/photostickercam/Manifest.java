/*
 * Keeps the custom C2D_MESSAGE permission name as a shared string constant.
 */
package com.oblator.photostickercam;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.kawaiiwallpaper.bestkawaiphoto.cutekawaiiphotosticker.permission.C2D_MESSAGE";
    }
}
