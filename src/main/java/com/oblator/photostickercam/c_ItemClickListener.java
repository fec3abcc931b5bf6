/*
 * Callback for a click or long click on the list item at a given position.
 */
package com.oblator.photostickercam;

import android.view.View;

public interface c_ItemClickListener {

    void onClick(View view, int position, boolean isLongClick);
}
