package com.oblator.photostickercam.model;

/**
 * One saved picture: its file path and file name.
 */
public class c_ImageShow {

    private String pathImage;
    private String nameImage;

    public c_ImageShow(String pathImage, String nameImage) {
        this.pathImage = pathImage;
        this.nameImage = nameImage;
    }

    public String getPathImage() {
        return pathImage;
    }
}
