/*
 * Mutable pair of double coordinates; set replaces both values at once, so one instance can be
 * reused for a new position.
 */
package com.oblator.photostickercam.custom;

public class c_PointD {

    private double x, y;

    public c_PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
