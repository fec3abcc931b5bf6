package com.oblator.photostickercam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;

import com.oblator.photostickercam.custom.c_PointD;
import com.oblator.photostickercam.custom.c_Utils;
import com.oblator.photostickercam.model.c_ListImageShowAdapter;
import com.oblator.photostickercam.model.c_SaveShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The public helpers that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedSettingsKeepTheirValuesAndDefaults() {
        assertEquals("", c_SaveShare.getPath(app));
        assertFalse(c_SaveShare.getTouchCamera(app));
        assertFalse(c_SaveShare.getSound(app));
        assertEquals(5, c_SaveShare.getPhotoSIze(app));
        assertEquals("Camera", c_SaveShare.getSavePath(app));
        assertEquals(0, c_SaveShare.getPTimeCame(app));
        assertEquals(0, (int) c_SaveShare.getPositionImageSelected(app));

        c_SaveShare.addPath(app, "/pictures/a.jpg");
        c_SaveShare.addTouchCamera(app, true);
        c_SaveShare.addSound(app, true);
        c_SaveShare.addPhotoSIze(app, 8);
        c_SaveShare.addSavePath(app, "Stickers");
        c_SaveShare.addTimeCame(app, 3);
        c_SaveShare.savePositionImageSelected(app, 4);
        assertEquals("/pictures/a.jpg", c_SaveShare.getPath(app));
        assertTrue(c_SaveShare.getTouchCamera(app));
        assertTrue(c_SaveShare.getSound(app));
        assertEquals(8, c_SaveShare.getPhotoSIze(app));
        assertEquals("Stickers", c_SaveShare.getSavePath(app));
        assertEquals(3, c_SaveShare.getPTimeCame(app));
        assertEquals(4, (int) c_SaveShare.getPositionImageSelected(app));
    }

    @Test
    public void bitmapToUriConverterSavesASmallJpegInInternalFiles() throws Exception {
        c_ListImageShowAdapter adapter = new c_ListImageShowAdapter(app, new ArrayList<>());
        Uri uri = adapter.bitmapToUriConverter(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        File file = new File(uri.getPath());
        assertEquals("file", uri.getScheme());
        assertEquals(app.getFilesDir(), file.getParentFile());
        BufferedImage image = ImageIO.read(file);
        assertEquals(100, image.getWidth());
        assertEquals(100, image.getHeight());

        // Platforms from Android 7 on refuse world-readable files to apps that target them.
        app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        assertNotNull(adapter.bitmapToUriConverter(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void geometryHelpers() {
        assertEquals(5.0, c_Utils.lineSpace(0, 0, 3, 4), 1e-9);
        c_PointD midpoint = c_Utils.getMidpointCoordinate(0, 0, 4, 2);
        assertEquals(2.0, midpoint.getX(), 1e-9);
        assertEquals(1.0, midpoint.getY(), 1e-9);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Point size = c_Utils.getDisplayWidthPixels(activity);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, size.x);
        assertSame(size, c_Utils.getDisplayWidthPixels(app));
    }
}
