/*
 * Plain holder pairing a sticker id with a size; both fields are public and mutable.
 */
package com.oblator.photostickercam.model;

public class c_Sticker {
    public c_Sticker(int stickerId, int size) {
        this.stickerId = stickerId;
        this.size = size;
    }

    public int stickerId;
    public int size;
}
