package com.oblator.photostickercam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.oblator.photostickercam.model.c_BackActivity;
import com.oblator.photostickercam.model.c_Global;

import applist.AppListServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * The more-apps list fetched at start from the app-list stand-in server, and the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private static final String URL_SETTING = "photostickercam.applist.url";

    private final Application app = RuntimeEnvironment.getApplication();
    private AppListServer server;
    private String defaultUrl;

    @Before
    public void startServer() throws Exception {
        server = new AppListServer(new File("stubs/applist/apps.tsv"), 0);
        defaultUrl = System.getProperty(URL_SETTING);
    }

    @After
    public void stopServer() {
        server.stop();
        System.setProperty(URL_SETTING, defaultUrl);
    }

    /**
     * Starts the app from its launcher against the server's list with this id, and waits for the
     * answer to replace the list.
     */
    private ArrayList<c_Global.AdData> fetchFromStart(String id) throws Exception {
        System.setProperty(URL_SETTING, "http://localhost:" + server.getPort() + "/app/api/all/applist/" + id);
        ArrayList<c_Global.AdData> before = c_Global.AdData.arrAdDataExit1;
        StartTest.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < 200 && c_Global.AdData.arrAdDataExit1 == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(before, c_Global.AdData.arrAdDataExit1);
        return c_Global.AdData.arrAdDataExit1;
    }

    @Test
    public void startFetchesTheListWhenFoundAndEmptiesItWhenNot() throws Exception {
        ArrayList<c_Global.AdData> apps = fetchFromStart("19");
        assertEquals(5, apps.size());
        assertEquals("Funny Faces", apps.get(2).getApp_name());
        assertEquals("com.example.funnyfaces", apps.get(2).getPackage_name());
        assertEquals("http://localhost:8080/icon/funnyfaces.png", apps.get(2).getApp_icon());

        assertEquals(0, fetchFromStart("20").size());
    }

    @Test
    public void tappingAnAppOpensItsStorePage() throws Exception {
        fetchFromStart("19");
        c_BackActivity exit = StartTest.start(new Intent(app, c_BackActivity.class));
        RecyclerView grid = (RecyclerView) exit.findViewById(R.id.ad_inter_recycle_view1);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(5, grid.getChildCount());
        assertEquals("Funny Faces", ((TextView) grid.getChildAt(2).findViewById(R.id.txtname)).getText().toString());

        grid.getChildAt(2).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.funnyfaces"),
                shadowOf(exit).getNextStartedActivity().getData());

        // With no store app, the tap falls back to the web page.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.funnyfaces"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        grid.getChildAt(2).performClick();
        assertEquals(web.getData(), shadowOf(exit).getNextStartedActivity().getData());
    }

    private static Dialog backToExitDialog(c_BackActivity exit) {
        exit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitDialogFallsBackToTheSecondAdAndNoRestartsAtTheSplash() throws Exception {
        c_BackActivity exit = StartTest.start(new Intent(app, c_BackActivity.class));
        Dialog dialog = backToExitDialog(exit);
        assertTrue(dialog.isShowing());
        assertEquals("Error while loading Native Ad",
                ((TextView) dialog.findViewById(R.id.txtFreeApp)).getText().toString());

        dialog.findViewById(R.id.backno).performClick();
        assertEquals(c_SplashActivity.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitDialogYesClosesTheAppAndASecondBackClosesTheScreen() throws Exception {
        c_BackActivity exit = StartTest.start(new Intent(app, c_BackActivity.class));
        backToExitDialog(exit).findViewById(R.id.backyes).performClick();
        assertTrue(exit.isFinishing());

        c_BackActivity again = StartTest.start(new Intent(app, c_BackActivity.class));
        backToExitDialog(again);
        assertFalse(again.isFinishing());
        backToExitDialog(again);
        assertTrue(again.isFinishing());
    }
}
