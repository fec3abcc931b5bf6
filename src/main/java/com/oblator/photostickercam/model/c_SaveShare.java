/*
 * Static getters and setters over SharedPreferences: most settings are kept in the "frontflash"
 * file and the selected image position in "positionImage". Setters use commit(), which writes to
 * disk before returning, and getters return a fixed default when their key is absent.
 */
package com.oblator.photostickercam.model;

import android.content.Context;
import android.content.SharedPreferences;

public class c_SaveShare {
    /**
     * Read back by getPath, which returns an empty string if nothing was saved.
     */
    public static void addPath(Context context, String pathPicture) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pathPhoto", pathPicture);
        editor.commit();
    }

    public static String getPath(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        return sharedPreferences.getString("pathPhoto", "");

    }

    /**
     * Stored under touch_take_camera and read by getTouchCamera, which defaults to false.
     */
    public static void addTouchCamera(Context context,
                                      boolean isTouch_take_pichture) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("touch_take_camera", isTouch_take_pichture);
        editor.commit();
    }

    public static boolean getTouchCamera(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("touch_take_camera", false);

    }

    /**
     * Stored under sound_take_camera; getSound returns false until a value is saved.
     */
    public static void addSound(Context context, boolean isSound) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sound_take_camera", isSound);
        editor.commit();
    }

    public static boolean getSound(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sound_take_camera", false);

    }

    public static void addLocation(Context context, boolean isLocation) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.commit();
    }

    /**
     * Read back by getPhotoSIze, which returns 5 when unset.
     */
    public static void addPhotoSIze(Context context, int size) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("photo_size", size);
        editor.commit();
    }

    public static int getPhotoSIze(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("photo_size", 5);
    }

    public static void addSavePath(Context context, String savePath) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("save_path", savePath);
        editor.commit();
    }

    /**
     * Defaults to "Camera" when no save path was stored.
     */
    public static String getSavePath(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        return sharedPreferences.getString("save_path", "Camera");
    }

    public static void addTimeCame(Context context, int timeCame) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("time_cam", timeCame);
        editor.commit();
    }

    /**
     * Reads the value written by addTimeCame, 0 when unset.
     */
    public static int getPTimeCame(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("time_cam", 0);
    }

    /**
     * Kept in its own preferences file, separate from the other settings.
     */
    public static void savePositionImageSelected
            (Context context, int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences
                ("positionImage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("position", position);
        editor.commit();
    }

    /**
     * Boxed from getInt with a default of 0, so it is never null.
     */
    public static Integer getPositionImageSelected(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences
                ("positionImage", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("position", 0);
        return position;
    }

}
