/*
 * Holds the icon, name and card layout of one list row, found once when the holder is built, so an
 * adapter can fill them on each bind without searching the row view again.
 */
package com.oblator.photostickercam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class c_AdViewHolderView extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;
    public RelativeLayout rel_cardList;

    public c_AdViewHolderView(View convertView) {
        super(convertView);
        appicon = (ImageView) convertView.findViewById(R.id.imglogo);
        appname = (TextView) convertView.findViewById(R.id.txtname);
        rel_cardList = (RelativeLayout) convertView.findViewById(R.id.rel_cardList);
    }
}
