/*
 * Grid adapter that shows each c_ImageShow file as a square thumbnail half the screen width wide,
 * loaded by Picasso with center-crop and the launcher icon on error. It also converts a bitmap
 * into a small JPEG in app-private storage and returns the file's Uri.
 */
package com.oblator.photostickercam.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblator.photostickercam.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

public class c_ListImageShowAdapter extends BaseAdapter {

    private List<c_ImageShow> listImageShow;
    private Context context;
    private LayoutInflater inflater;

    public c_ListImageShowAdapter(Context context, List<c_ImageShow> listImageShow) {
        this.context = context;
        this.listImageShow = listImageShow;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return listImageShow.size();
    }

    @Override
    public Object getItem(int i) {
        return listImageShow.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable if the list changes.
        return i;
    }

    /**
     * A new holder is made on each call but is replaced by the stored one when a view is recycled;
     * only the first inflation stores a holder in the tag.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        viewHolder viewHolder = new viewHolder();

        int width = context.getResources().getDisplayMetrics().widthPixels;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_imageshow, viewGroup,
                    false);
            viewHolder.imgShow = (ImageView) convertView.findViewById(R.id.img_gridShowImage);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (viewHolder) convertView.getTag();
        }
        // Recomputed on every call, e.g. a screen 1080 px wide gives 540 by 540 thumbnails.
        viewHolder.imgShow.getLayoutParams().width = width / 2;
        viewHolder.imgShow.getLayoutParams().height = width / 2;
        Picasso.with(context)
                .load(Uri.fromFile(new File(listImageShow.get(i).getPathImage())))
                .centerCrop()
                .fit()
                .error(R.drawable.ic_launcher)
                .into(viewHolder.imgShow);
        return convertView;
    }

    /**
     * Scales to 100 by 100 without keeping the aspect ratio, writes a JPEG at quality 100 to a
     * file named with a random integer in the app's files directory, and returns its file Uri; it
     * returns null if any step throws. A repeated random number overwrites the earlier file.
     */
    public Uri bitmapToUriConverter(Bitmap mBitmap) {
        Uri uri = null;
        try {
            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 100, 100, true);
            File file = new File(context.getFilesDir(), "Image"
                    + new Random().nextInt() + ".jpeg");
            FileOutputStream out = context.openFileOutput(file.getName(),
                    Context.MODE_PRIVATE);
            try {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // The stream closes in finally even when compressing or flushing throws.
                out.close();
            }

            uri = Uri.fromFile(file);

        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage());
        }

        return uri;
    }

    class viewHolder {
        ImageView imgShow;
    }
}
