package com.oblator.photostickercam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.oblator.photostickercam.model.c_BackActivity;
import com.oblator.photostickercam.model.c_ImageShow;
import com.oblator.photostickercam.model.c_ListImageShowAdapter;

import java.util.List;

/**
 * Gallery: the saved pictures two to a row; a tap opens the viewer on that picture.
 */
public class c_ShowAllImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_image);
        GridView gridView = (GridView) findViewById(R.id.grid_all_image);
        List<c_ImageShow> listImage = c_ScreenSlideImageActivity.loadfileSD(this);
        gridView.setAdapter(new c_ListImageShowAdapter(this, listImage));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(c_ShowAllImageActivity.this, c_ScreenSlideImageActivity.class);
                intent.putExtra("fromShowAllImage", true);
                intent.putExtra("positionAllImage", position);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, c_BackActivity.class));
        finish();
    }
}
