/*
 * Pager adapter that creates a slide fragment for each image position on demand; the page count
 * comes from the static c_ScreenSlideImageActivity.listImage, which must be filled before the
 * pager asks.
 */
package com.oblator.photostickercam.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblator.photostickercam.c_ScreenSlideImageActivity;

public class c_FragmentSlideImageAdapter extends FragmentStatePagerAdapter {

    public c_FragmentSlideImageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return c_ScreenSlideImageFragment.create(position);
    }

    @Override
    public int getCount() {
        return c_ScreenSlideImageActivity.listImage.size();
    }
}
