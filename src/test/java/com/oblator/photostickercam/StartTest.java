package com.oblator.photostickercam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher, as a user does, and follows it to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Puts count small pictures in the app's folder on external storage.
     */
    static void putPictures(int count) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            FileOutputStream out = new FileOutputStream(new File(folder, "picture" + i + ".jpg"));
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
    }

    /**
     * Runs the activity that the intent names, up to resumed and laid out.
     */
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensTheGalleryOfSavedPictures() throws Exception {
        putPictures(3);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.oblator.photostickercam");
        Activity splash = start(launch);
        assertEquals(c_SplashActivity.class, splash.getClass());

        Activity gallery = start(shadowOf(splash).getNextStartedActivity());
        GridView grid = (GridView) gallery.findViewById(R.id.grid_all_image);
        assertEquals(2, grid.getNumColumns());
        assertEquals(3, grid.getChildCount());
    }
}
