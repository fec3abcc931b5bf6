/*
 * Static geometry and display helpers: the screen size is read from the first Activity context
 * passed in and then cached in a static field, while the other two methods compute the distance
 * and the midpoint of two points given as raw coordinates.
 */
package com.oblator.photostickercam.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;

public class c_Utils {

    private static Point point = null;

    /**
     * The cast requires an Activity context on the first call; later calls return the same cached
     * Point without reading the display again.
     */
    public static Point getDisplayWidthPixels(Context context) {
        if (point == null) {
            Display display = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            point = new Point();
            display.getSize(point);
        }
        return point;
    }


    /**
     * Euclidean distance, e.g. (0,0) to (3,4) gives sqrt(9+16) = 5.
     */
    public static double lineSpace(double oneX, double oneY, double twoX, double twoY) {
        return Math.sqrt((oneX - twoX) * (oneX - twoX) + (oneY - twoY) * (oneY - twoY));
    }


    public static c_PointD getMidpointCoordinate(double x1, double y1, double x2, double y2) {
        c_PointD midpoint = new c_PointD(x1, y1);
        midpoint.set((x1 + x2) / 2, (y1 + y2) / 2);
        return midpoint;
    }
}
