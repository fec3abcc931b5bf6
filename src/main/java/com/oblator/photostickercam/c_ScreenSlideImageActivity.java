/*
 * Shows the pictures found in the app-named folder on external storage as swipeable pages and lets
 * the user share the one on screen, set it as wallpaper or delete it. onCreate fills the static
 * listImage from loadfileSD, attaches the pager and chooses the start page; getUI then reads that
 * page back, picks imageShowing and wires the three buttons. The page listener keeps
 * positionImageSelected, imageShowing and the counter text in step with the visible page, and the
 * share, wallpaper and delete actions work on imageShowing. A confirmed delete removes the file
 * first, then the list entry, then updates the saved path and rebuilds the pager adapter.
 */
package com.oblator.photostickercam;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblator.photostickercam.model.c_DepthPageTransformer;
import com.oblator.photostickercam.model.c_FragmentSlideImageAdapter;
import com.oblator.photostickercam.model.c_Global;
import com.oblator.photostickercam.model.c_ImageShow;
import com.oblator.photostickercam.model.c_SaveShare;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class c_ScreenSlideImageActivity extends FragmentActivity {

    private static final int NUM_PAGES = 5;

    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private LinearLayout lnl_delete, lnl_wallpapger, lnl_share;
    private c_ImageShow imageShowing;
    private TextView tv_number_image, tv_share, tv_wallpager, tv_delete;
    /**
     * Zero-based index of the page on screen; the counter shows it plus one, so index 2 of five
     * pictures reads 3/5.
     */
    private int positionImageSelected = 0;
    private Typeface typeFont;
    private static final int RC_WRITE =125;
    /**
     * Decides where back goes: true simply finishes, false reopens the all-images screen first.
     */
    private boolean isFromCamera;
    private Intent intent;

    /**
     * Static so other classes can read the same list; it is replaced on every onCreate.
     */
    public static List<c_ImageShow> listImage;


    /**
     * Preferences file "senddata", used here only for the PERMISSIONS_NEW flag that gates the
     * wallpaper button.
     */
    SharedPreferences prefsendData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);

        BannerAD();
        // Lifts every thread-policy check, so blocking disk work on the main thread, such as the
        // folder listing in loadfileSD, is not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // loadfileSD gives an empty list when there is no picture.
        listImage = loadfileSD(this);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new c_FragmentSlideImageAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        intent = getIntent();
        // Default start: opened from the camera, resume at the index kept by c_SaveShare; the
        // extras below override both the index and where back leads.
        isFromCamera = true;
        positionImageSelected = c_SaveShare.getPositionImageSelected(this);
        if (intent.getBooleanExtra("fromShowAllImage", false)) {
            isFromCamera = false;
            positionImageSelected = intent.getIntExtra("positionAllImage", 0);
        }

        mPager.setCurrentItem(positionImageSelected);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positionImageSelected = position;
                // Keeps the picture the buttons act on in step with the page the user swiped to.
                imageShowing = listImage.get(positionImageSelected);
                tv_number_image.setText((positionImageSelected + 1) + "/" + listImage.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // true makes the pager draw pages from last to first while the c_DepthPageTransformer
        // animates them.
        mPager.setPageTransformer(true, new c_DepthPageTransformer());

        // getUI runs last because it reads mPager.getCurrentItem(), which only holds the chosen
        // start page after setCurrentItem above.
        getUI();
    }

    /**
     * Adds a Facebook banner only when c_Global reports a network; if that banner reports an
     * error, a Google banner is built and added to the same container.
     */
    private void BannerAD() {
        if (c_Global.isNetworkAvailable()) {
            AdView adView = new AdView(c_ScreenSlideImageActivity.this, c_SplashActivity.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.r_layout);
            adContainer.addView(adView);
            adView.loadAd();
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to a Google banner when the Facebook banner fails
                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.r_layout);
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(c_ScreenSlideImageActivity.this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(c_SplashActivity.googleBannerId);
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    // Hashed id of one device that the Google SDK should serve test ads to.
                    String md5 = "B3EEABB8EE11C2BE770B684D95219ECB";
                    adRequestBuilder.addTestDevice(md5);
                    adView.loadAd(adRequestBuilder.build());
                    // The fallback banner fills the container in both directions.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    adContainer.addView(adView, params);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            adView.setAdListener(adListener);
        }
    }

    private void getUI() {
        // Read through the application context; the same "senddata" file is seen by any code in
        // the app that opens it by that name.
        prefsendData = getApplicationContext().getSharedPreferences("senddata", Context.MODE_PRIVATE);
        lnl_delete = (LinearLayout) findViewById(R.id.lnl_delete);
        lnl_wallpapger = (LinearLayout) findViewById(R.id.lnl_screen);
        lnl_share = (LinearLayout) findViewById(R.id.lnl_share);


        tv_number_image = (TextView) findViewById(R.id.tv_number_image);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_wallpager = (TextView) findViewById(R.id.tv_wallpager);
        tv_delete = (TextView) findViewById(R.id.tv_delete);

        // Loaded from the app's assets once and applied to the counter and the three button labels
        // below.
        typeFont = Typeface.createFromAsset(getAssets(), "font1.ttf");

        // The pager limits the position to the list, for example when the saved index is past the
        // end after files were removed; with no picture nothing is shown.
        positionImageSelected = mPager.getCurrentItem();
        if (!listImage.isEmpty()) {
            imageShowing = listImage.get(positionImageSelected);
        }


        tv_number_image.setTypeface(typeFont);
        tv_share.setTypeface(typeFont);
        tv_wallpager.setTypeface(typeFont);
        tv_delete.setTypeface(typeFont);
        tv_number_image.setText((positionImageSelected + 1) + "/" + listImage.size());

        lnl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImage();

            }
        });

        lnl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen ad call comes first and runs even when there is no picture to
                // share.
                c_Global.showFullAdGoogle();
                if (imageShowing != null) {
                    shareImageFunction(imageShowing.getPathImage(), c_ScreenSlideImageActivity.this);
                }
            }
        });
        lnl_wallpapger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_Global.showFullAdGoogle();
                // A missing flag reads as the empty default, so the first tap only asks for the
                // permission; once the flag is YES, a later tap with a picture on screen opens the
                // wallpaper dialog. The NO match ignores case.
                if (prefsendData.getString("PERMISSIONS_NEW", "").equalsIgnoreCase("NO") || prefsendData.getString("PERMISSIONS_NEW", "").equalsIgnoreCase("")
                        || prefsendData.getString("PERMISSIONS_NEW", "").isEmpty()){
                    askWallpaperPermission();
                }else if (imageShowing != null) {
                    setWallPager();
                }
            }
        });
    }

    /**
     * Records the outcome in PERMISSIONS_NEW with commit, which writes synchronously. The flag
     * becomes NO as soon as the request is sent, before the user answers; if the user then grants
     * it, EasyPermissions calls this method again through RC_WRITE and the first branch turns the
     * flag to YES.
     */
    @AfterPermissionGranted(RC_WRITE)
    public void askWallpaperPermission() {

        String[] perms = {android.Manifest.permission.SET_WALLPAPER};
        if (EasyPermissions.hasPermissions(this, perms)) {
            SharedPreferences.Editor ena = prefsendData.edit();
            ena.putString("PERMISSIONS_NEW", "YES");
            ena.commit();
        } else {
            EasyPermissions.requestPermissions(this, "This app needs Set Wallpaper Permission.",
                    RC_WRITE, perms);

            SharedPreferences.Editor ena = prefsendData.edit();
            ena.putString("PERMISSIONS_NEW", "NO");
            ena.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which is what triggers the @AfterPermissionGranted
        // method on a grant; without this call the flag would stay NO.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //wallpaper
    private void setWallPager() {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.setWallpager))
                .setPositiveButton(getResources().getString(R.string.ok_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            WallpaperManager.getInstance(c_ScreenSlideImageActivity.this).setBitmap(
                                    BitmapFactory.decodeFile(imageShowing.getPathImage()));
                            Toast.makeText(c_ScreenSlideImageActivity.this, "Wallpaper Set Successfully!!",Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(c_ScreenSlideImageActivity.this, "Setting WallPaper Failed!!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.no_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Confirms, then deletes the shown file and updates the list, the saved path and the pager.
     */
    private void deleteImage() {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.note_delete))
                .setPositiveButton(getResources().getString(R.string.ok_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //delete from sdcard
                        try {
                            File fileDelete = new File(imageShowing.getPathImage());
                            // A file that is still there was not deleted, so it stays in the list.
                            if (!fileDelete.delete() && fileDelete.exists()) {
                                Toast.makeText(c_ScreenSlideImageActivity.this, "Delete failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(c_ScreenSlideImageActivity.this, "Delete completed", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } catch (Exception e) {
                            // An exception here is only printed; execution continues to remove the
                            // entry from the list below.
                            e.printStackTrace();
                        }

                        //delete from list
                        listImage.remove(imageShowing);
                        Log.d("checkPage", "size: " + listImage.size());
                        // The entry was dropped through List.remove(Object) just above; when it
                        // was the last picture, imageShowing is cleared and the saved path is
                        // overwritten with an empty string.
                        if (listImage.size() == 0) {
                            Toast.makeText(c_ScreenSlideImageActivity.this, "No picture", Toast.LENGTH_SHORT).show();
                            imageShowing = null;

                            //delete pre image in shared
                            c_SaveShare.addPath(c_ScreenSlideImageActivity.this, "");
                        } else {
                            //delete path of image in shared
                            if (imageShowing.getPathImage().equalsIgnoreCase(c_SaveShare.getPath(c_ScreenSlideImageActivity.this))) {
                                // If the deleted picture was the saved one, compared ignoring
                                // case, the saved path moves to the first remaining entry.
                                c_SaveShare.addPath(c_ScreenSlideImageActivity.this, listImage.get(0).getPathImage());
                            }

                            //show new image
                            tv_number_image.setText((positionImageSelected + 1) + "/" + listImage.size());
                            // A fresh adapter makes the pager build its pages again;
                            // setCurrentItem then clamps the old index to the new range, so
                            // deleting index 2 of three pictures lands on index 1.
                            mPagerAdapter = new c_FragmentSlideImageAdapter(getSupportFragmentManager());
                            mPager.setAdapter(mPagerAdapter);
                            mPager.setCurrentItem(positionImageSelected);
                            // An unchanged index reports no page change, so the shown picture is
                            // taken here.
                            imageShowing = listImage.get(mPager.getCurrentItem());

                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.no_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onBackPressed() {

        // Opened from the camera, back just closes; opened from the all-images screen, it starts
        // that screen again before closing, so the user returns there.
        if (isFromCamera) {
            finish();
        } else {
            Intent intent = new Intent(c_ScreenSlideImageActivity.this, c_ShowAllImageActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Lists the app-named folder on external storage; returns an empty list for an empty folder
     * and when listing fails.
     */
    public static List<c_ImageShow> loadfileSD(Context context) {
        List<c_ImageShow> arrfile = new ArrayList<>();
        // The folder is the external storage root joined by a slash to the app name string from
        // resources.
        String path = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.app_name);
        File directory = new File(path);
        File[] fileList = directory.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                // Every entry listFiles returns is added, with no filter on type, and each is
                // inserted at index 0, so the list ends up in the reverse of the listing order:
                // entries A, B, C become C, B, A.
                arrfile.add(0, new c_ImageShow(fileList[i].getPath(), fileList[i].getName()));
            }
        }
        return arrfile;
    }

    /**
     * Sends the file at the given path as a file Uri in an ACTION_SEND image intent wrapped in a
     * chooser; content is a path, not text.
     */
    public static void shareImageFunction(String content, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "My picture");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
        context.startActivity(Intent.createChooser(share, "Share to..."));
    }


}
