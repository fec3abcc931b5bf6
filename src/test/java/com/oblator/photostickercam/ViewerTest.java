package com.oblator.photostickercam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblator.photostickercam.model.c_ImageShow;
import com.oblator.photostickercam.model.c_SaveShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture viewer, opened by a tap in the gallery as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private c_ScreenSlideImageActivity openFromGallery(int pictures, int position) throws Exception {
        StartTest.putPictures(pictures);
        Activity gallery = StartTest.start(new Intent(app, c_ShowAllImageActivity.class));
        GridView grid = (GridView) gallery.findViewById(R.id.grid_all_image);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return StartTest.start(shadowOf(gallery).getNextStartedActivity());
    }

    private static String counter(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.tv_number_image)).getText().toString();
    }

    private static Uri shownFile(int index) {
        return Uri.fromFile(new File(c_ScreenSlideImageActivity.listImage.get(index).getPathImage()));
    }

    /**
     * Taps share and returns the file that the chooser sends.
     */
    private static Uri share(Activity viewer) {
        viewer.findViewById(R.id.lnl_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryTapOpensThatPictureAndSwipeMovesTheCounter() throws Exception {
        c_ScreenSlideImageActivity viewer = openFromGallery(4, 2);
        assertEquals("3/4", counter(viewer));
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals("1/4", counter(viewer));
    }

    @Test
    public void shareSendsTheShownPicture() throws Exception {
        c_ScreenSlideImageActivity viewer = openFromGallery(3, 0);
        assertEquals(shownFile(0), share(viewer));
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals(shownFile(1), share(viewer));
    }

    @Test
    public void wallpaperAsksForThePermissionThenSetsTheShownPicture() throws Exception {
        c_ScreenSlideImageActivity viewer = openFromGallery(2, 1);
        SharedPreferences prefs = app.getSharedPreferences("senddata", 0);
        String[] perms = {android.Manifest.permission.SET_WALLPAPER};

        viewer.findViewById(R.id.lnl_screen).performClick();
        assertEquals("NO", prefs.getString("PERMISSIONS_NEW", ""));
        assertEquals(125, shadowOf(viewer).getLastRequestedPermission().requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        viewer.onRequestPermissionsResult(125, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("NO", prefs.getString("PERMISSIONS_NEW", ""));

        // Once refused, the rationale is shown before asking again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], true);
        Object firstRequest = shadowOf(viewer).getLastRequestedPermission();
        viewer.findViewById(R.id.lnl_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This app needs Set Wallpaper Permission.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertNotSame(firstRequest, shadowOf(viewer).getLastRequestedPermission());

        shadowOf(app).grantPermissions(perms);
        viewer.onRequestPermissionsResult(125, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("YES", prefs.getString("PERMISSIONS_NEW", ""));

        viewer.findViewById(R.id.lnl_screen).performClick();
        confirm();
        assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void deletingTheFirstPictureMovesToTheNextAndItsSavedPath() throws Exception {
        c_ScreenSlideImageActivity viewer = openFromGallery(3, 0);
        List<c_ImageShow> before = new ArrayList<>(c_ScreenSlideImageActivity.listImage);
        c_SaveShare.addPath(viewer, before.get(0).getPathImage());

        viewer.findViewById(R.id.lnl_delete).performClick();
        confirm();
        assertFalse(new File(before.get(0).getPathImage()).exists());
        assertEquals("1/2", counter(viewer));
        assertEquals(before.get(1).getPathImage(), c_SaveShare.getPath(viewer));
        assertEquals(Uri.fromFile(new File(before.get(1).getPathImage())), share(viewer));
    }

    @Test
    public void deletingTheOnlyPictureClearsTheSavedPath() throws Exception {
        c_ScreenSlideImageActivity viewer = openFromGallery(1, 0);
        c_SaveShare.addPath(viewer, c_ScreenSlideImageActivity.listImage.get(0).getPathImage());

        viewer.findViewById(R.id.lnl_delete).performClick();
        confirm();
        assertEquals("No picture", ShadowToast.getTextOfLatestToast());
        assertEquals("", c_SaveShare.getPath(viewer));
        viewer.findViewById(R.id.lnl_share).performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void viewerOpensWithNoFolderAndWithASavedPositionPastTheEnd() throws Exception {
        c_ScreenSlideImageActivity empty = StartTest.start(new Intent(app, c_ScreenSlideImageActivity.class));
        assertEquals(0, c_ScreenSlideImageActivity.listImage.size());
        empty.findViewById(R.id.lnl_share).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());

        StartTest.putPictures(2);
        c_SaveShare.savePositionImageSelected(app, 5);
        c_ScreenSlideImageActivity viewer = StartTest.start(new Intent(app, c_ScreenSlideImageActivity.class));
        assertEquals("2/2", counter(viewer));
        assertEquals(shownFile(1), share(viewer));
    }

    @Test
    public void backReturnsToTheGalleryOnlyWhenOpenedFromIt() throws Exception {
        c_ScreenSlideImageActivity viewer = openFromGallery(2, 0);
        viewer.onBackPressed();
        assertEquals(c_ShowAllImageActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());

        c_SaveShare.savePositionImageSelected(app, 1);
        c_ScreenSlideImageActivity other = StartTest.start(new Intent(app, c_ScreenSlideImageActivity.class));
        assertEquals("2/2", counter(other));
        other.onBackPressed();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void bannerFallsBackToGoogleOnlineAndIsLeftOutOffline() throws Exception {
        c_ScreenSlideImageActivity viewer = openFromGallery(1, 0);
        LinearLayout banner = (LinearLayout) viewer.findViewById(R.id.r_layout);
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof com.google.android.gms.ads.AdView);

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        c_ScreenSlideImageActivity offline = StartTest.start(new Intent(app, c_ScreenSlideImageActivity.class));
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.r_layout)).getChildCount());
    }
}
