package com.oblator.photostickercam.model;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page swipe effect: the page moving left slides out as usual, the page behind fades in and grows
 * from three quarters of its size, as if coming up from below.
 */
public class c_DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            // Off screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) {
            // The shown page, or the one moving out to the left: the default slide.
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // The page coming in from behind: fade in and grow, held in place against the slide.
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // Off screen to the right.
            view.setAlpha(0);
        }
    }
}
