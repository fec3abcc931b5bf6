package com.oblator.photostickercam.model;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblator.photostickercam.R;
import com.oblator.photostickercam.c_ScreenSlideImageActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One page of the viewer: shows the picture at its position in the viewer's static list.
 */
public class c_ScreenSlideImageFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    public static c_ScreenSlideImageFragment create(int position) {
        c_ScreenSlideImageFragment fragment = new c_ScreenSlideImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        c_ImageShow imageShow = c_ScreenSlideImageActivity.listImage.get(getArguments().getInt(ARG_POSITION));
        Picasso.with(getActivity())
                .load(Uri.fromFile(new File(imageShow.getPathImage())))
                .fit()
                .centerInside()
                .error(R.drawable.ic_launcher)
                .into(imageView);
        return imageView;
    }
}
