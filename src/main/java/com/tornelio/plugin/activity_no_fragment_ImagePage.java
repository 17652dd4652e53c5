/*
 * Lists the .jpg files in the photo directory that PathConfig gives, sorts them by name in
 * reverse, and shows them in a grid. The grid shows tv_no_photos when the list is empty. The inner
 * adapter reads the shared photos list, which onCreate fills completely before setAdapter runs.
 * Each cell decodes its file twice: first for the image bounds only, then as a power-of-two
 * downsampled bitmap.
 */
package com.tornelio.plugin;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.config.PathConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the photos that the work screen saved (PathConfig), newest first.
 */
public class activity_no_fragment_ImagePage extends FragmentActivity {

    /**
     * Cell height in pixels, and the shortest side that the downsampled bitmap must still cover
     * before the sample size doubles again.
     */
    private static final int THUMB_SIZE = 240;

    private List<File> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_fragment_image_page);
        GridView gv_photos = findViewById(R.id.gv_photos);
        gv_photos.setEmptyView(findViewById(R.id.tv_no_photos));

        for (File f : PathConfig.getPhotoDir(this).listFiles()) {
            // The extension is lower-cased first, so ".JPG" also matches; files with any other
            // extension are left out of the grid.
            if (f.getName().toLowerCase().endsWith(".jpg")) {
                photos.add(f);
            }
        }
        // Names are dates, so the reverse name order is newest first.
        Collections.sort(photos);
        // File ordering compares path names, and all files here share one directory, so this is
        // name order. Reversing it puts the latest date first.
        Collections.reverse(photos);

        gv_photos.setAdapter(new PhotoAdapter());
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The grid passes a recycled cell when it has one, so a new ImageView is built only
            // when convertView is null.
            ImageView iv = (ImageView) convertView;
            if (iv == null) {
                iv = new ImageView(activity_no_fragment_ImagePage.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Grid children take AbsListView.LayoutParams: full column width and a fixed
                // THUMB_SIZE height.
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, THUMB_SIZE));
            }
            String path = photos.get(position).getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // returns no bitmap, so no pixel memory is used.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // The sample size doubles only while both sides, divided by the next size, stay at or
            // above THUMB_SIZE. For a 1280x720 file: 640>=240 and 360>=240 gives 2; then 320 and
            // 180 fails, so the decode is 640x360.
            while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
                sample *= 2;
            }
            // This must be cleared, or the second decode would again return only bounds and no
            // bitmap.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            iv.setImageBitmap(BitmapFactory.decodeFile(path, options));
            return iv;
        }
    }
}
