/*
 * Exit screen: it shows a four-column grid of promoted apps from the shared
 * c_Global.AdData.arrAdDataExit1 list and opens the store page for a tapped entry. A back press
 * shows an exit dialog that loads a Facebook native ad; if that load fails, the dialog's fallback
 * views are filled from a StartApp native ad through nativeAdListener. The dialog's Yes button
 * calls finishAffinity and No returns to c_SplashActivity. Fields such as nativeAd, exitDialog and
 * the fallback views are shared between the dialog setup and the asynchronous ad callbacks.
 */
package com.oblator.photostickercam.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblator.photostickercam.R;
import com.oblator.photostickercam.c_AdViewHolderView;
import com.oblator.photostickercam.c_SplashActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class c_BackActivity extends Activity {
    /**
     * True for two seconds after a back press that opened the exit dialog; a second press in that
     * window goes to the default back handling.
     */
    boolean doubleBackToExitPressedOnce;
    Button backyes, backno;
    private RecyclerView ad_exit_recycle_view;
    Dialog exitDialog;
    /**
     * Facebook native ad of the latest exit dialog; it is destroyed when a new dialog replaces it
     * and in onDestroy.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer1;
    private LinearLayout adView;
    private TextView no;
    private TextView yes;
    /**
     * StartApp objects used only as the fallback when the Facebook ad reports an error; both are
     * built with this activity at field initialisation.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First StartApp ad received; stays null until a load returns at least one ad, and the click
     * handlers check it before forwarding a click.
     */
    private NativeAdDetails nativeAd2 = null;
    /**
     * Fallback views are looked up in the dialog only inside the Facebook onError callback, so
     * they are null before that and nativeAdListener checks them before filling them.
     */
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;
    /**
     * Takes the first ad of the received list, records an impression for it, and shows its bitmap
     * and title in the fallback views when those have been found.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
            // With an empty list nativeAd2 keeps whatever ad an earlier load left in it, which may
            // be null.
            if (nativeAdsList.size() > 0) {
                nativeAd2 = nativeAdsList.get(0);
            }
            if (nativeAd2 != null) {
                nativeAd2.sendImpression(c_BackActivity.this);
                if (imgFreeApp != null && txtFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);
                    imgFreeApp.setImageBitmap(nativeAd2.getImageBitmap());
                    txtFreeApp.setText(nativeAd2.getTitle());
                }
            }
        }

        // On failure only the fallback text changes; the image view and nativeAd2 are left as they
        // were.
        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };


    /**
     * Sets up a fixed-size, vertical four-column grid and fills it from the shared list; any
     * exception during the fill is printed and not rethrown, so the activity still opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        doubleBackToExitPressedOnce = false;
        ad_exit_recycle_view = (RecyclerView) findViewById(R.id.ad_inter_recycle_view1);
        ad_exit_recycle_view.setHasFixedSize(true);
        // Freezing suppresses layout passes and scrolling of the grid.
        ad_exit_recycle_view.setLayoutFrozen(true);
        GridLayoutManager llm = new GridLayoutManager(this, 4);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        ad_exit_recycle_view.setLayoutManager(llm);
        try {
            if (c_Global.AdData.arrAdDataExit1.size() > 0) {
                showMoreApps();
            } else {
                showMoreApps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter keeps the list reference it gets here, while a tap looks up the entry in the
     * static field at click time, so a position refers to the same app only while that field still
     * holds the same list.
     */
    private void showMoreApps() {

        runOnUiThread(new Runnable() {

            public void run() {
                final BackActivityListAdapter adViewAdapter = new BackActivityListAdapter(getApplicationContext(),
                        c_Global.AdData.arrAdDataExit1);

                ad_exit_recycle_view.setAdapter(adViewAdapter);

                c_ItemClickSupport.addTo(ad_exit_recycle_view)
                        .setOnItemClickListener(
                                new c_ItemClickSupport.OnItemClickListener() {
                                    @Override
                                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                                        gotoAppStore(c_Global.AdData.arrAdDataExit1.get(position).getApp_name(),
                                                c_Global.AdData.arrAdDataExit1.get(position).getPackage_name());
                                    }
                                }
                        );
            }
        });

    }

    /**
     * A back press builds and shows a new dialog and starts a new ad load, unless it is the second
     * press.
     */
    @Override
    public void onBackPressed() {
        // Second press inside the two-second window: the default behaviour finishes the activity
        // without another dialog.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            displayExitDialog();
            doubleBackToExitPressedOnce = true;
            // Resets the flag 2000 ms later; presses 1.5 s apart exit, presses 2.5 s apart open a
            // second dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }


    /**
     * Builds a transparent dialog that ignores outside touches, starts a Facebook native ad load
     * into it and wires the two buttons before showing it. The ad callbacks arrive later and find
     * their views through the exitDialog field.
     */
    public void displayExitDialog() {
        exitDialog = new Dialog(this, R.style.CustomTransparentPageDialog);
        exitDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.backexit);
        exitDialog.setCanceledOnTouchOutside(false);

        // Each dialog gets a fresh NativeAd; the previous one is released first.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The placement id is read from c_SplashActivity.facebookNativeId.
        nativeAd = new NativeAd(this, c_SplashActivity.facebookNativeId);
        nativeAd.setAdListener(new AdListener() {
            // On a Facebook failure the fallback views are looked up and a StartApp load is
            // started for one ad with its bitmaps downloaded automatically; the result comes back
            // through nativeAdListener.
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                imgFreeApp = (ImageView) exitDialog.findViewById(R.id.imgFreeApp);
                txtFreeApp = (TextView) exitDialog.findViewById(R.id.txtFreeApp);
                if (txtFreeApp != null) {
                    txtFreeApp.setText("Loading Native Ad...");
                }
                startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)    // Load 1 Native Ads
                        .setAutoBitmapDownload(true)    // Retrieve Images object
                        .setPrimaryImageSize(2), nativeAdListener);
                // Both fallback views forward a tap to the StartApp ad and do nothing while none
                // has arrived.
                imgFreeApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nativeAd2 != null) {
                            nativeAd2.sendClick(getApplicationContext());
                        }
                    }
                });
                txtFreeApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nativeAd2 != null) {
                            nativeAd2.sendClick(getApplicationContext());
                        }
                    }
                });
            }

            // Clears any earlier view registration of this ad before the new views are registered
            // at the end of this callback.
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                if (nativeAd.isAdLoaded()) {
                    nativeAd.unregisterView();
                }

                nativeAdContainer1 = (LinearLayout) exitDialog.findViewById(R.id.native_ad_container2);
                LayoutInflater inflater = LayoutInflater.from(c_BackActivity.this);
                // Inflated without attaching and then added explicitly, so each load adds one more
                // child to the container.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_unitback, nativeAdContainer1, false);
                nativeAdContainer1.addView(adView);

                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon1);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title1);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media1);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context1);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body1);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action1);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The icon is fetched and placed into the view by the ad library rather than here.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = (LinearLayout) exitDialog.findViewById(R.id.ad_choices_container1);
                AdChoicesView adChoicesView = new AdChoicesView(c_BackActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and the call-to-action button are registered as clickable; the
                // other ad views are display only.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(nativeAdContainer1, clickableViews);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        // Loading is asynchronous, so the callbacks above usually run after show() below.
        nativeAd.loadAd();


        backyes = (Button) exitDialog.findViewById(R.id.backyes);
        backno = (Button) exitDialog.findViewById(R.id.backno);
        backyes.setOnClickListener(new View.OnClickListener() {

            // finishAffinity ends this activity and the ones below it in the task that share its
            // affinity; the annotation marks the call as needing API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finishAffinity();

            }
        });
        backno.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Starts the splash screen before dismissing the dialog and finishing this
                // activity.
                Intent i = new Intent(getApplicationContext(), c_SplashActivity.class);
                startActivity(i);
                exitDialog.dismiss();
                c_BackActivity.this.finish();
            }
        });

        exitDialog.show();

    }

    /**
     * Releases the ad of the last dialog shown, if any dialog was opened.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void gotoAppStore(String appname, String packagename) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                    packagename)));
        }
    }

    /**
     * Grid adapter over the AdData list it is given; each cell inflates list_apps_back and shows
     * the app icon loaded by Picasso and the app name.
     */
    public class BackActivityListAdapter extends RecyclerView.Adapter<c_AdViewHolderView> {

        int layoutResourceId;
        /**
         * The no-argument constructor leaves this empty list, so getItemCount returns 0 for it.
         */
        ArrayList<c_Global.AdData> data = new ArrayList<c_Global.AdData>();
        Context context;

        public BackActivityListAdapter() {
        }

        public BackActivityListAdapter(Context context, ArrayList<c_Global.AdData> data) {
            // Stores the caller's list reference, so later changes to that list affect what the
            // grid binds.
            this.data = data;
            this.context = context;
        }

        @Override
        public c_AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_apps_back, parent, false);
            c_AdViewHolderView viewHolder = new c_AdViewHolderView(v);
            return viewHolder;
        }

        /**
         * Icons load asynchronously by URL from the entry; the name is set at 12, which
         * setTextSize reads as scaled pixels.
         */
        @Override
        public void onBindViewHolder(c_AdViewHolderView holder, int position) {
            c_Global.AdData adData = data.get(position);
            Picasso.with(getApplicationContext())
                    .load(adData.getApp_icon())
                    .into(holder.appicon);

            holder.appname.setText(adData.getApp_name());
            holder.appname.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
