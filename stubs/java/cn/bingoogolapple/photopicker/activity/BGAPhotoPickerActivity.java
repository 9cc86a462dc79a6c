/* Stand-in for the BGA photopicker library (not served by any registry): only the members this app calls,
   written from its callers. */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A photo picker over the image files (jpg, jpeg, png, gif, webp, bmp) of one folder: the cameraFileDir given to
 * the IntentBuilder, else the folder named by the system property "bga.photos.dir", else the app's external
 * Pictures folder. The files are listed by name in a ListView (tag "bga_photo_list"); tapping a row ticks or unticks
 * it. With maxChooseCount 1 a new tick replaces the old one; above that, ticks beyond the maximum are refused with a
 * toast. Photos passed as selectedPhotos start ticked and count toward the maximum. The button "确定" (tag
 * "bga_confirm") returns RESULT_OK with the ticked paths (read them with getSelectedPhotos); it does nothing while
 * none is ticked. Back returns RESULT_CANCELED.
 */
public class BGAPhotoPickerActivity extends Activity {

    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private ArrayList<String> mSelectedPhotos;
    private int mMaxChooseCount;
    private ArrayAdapter<File> mAdapter;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** The folder the photos are picked from. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Only matters for image loading while a long gallery scrolls, which this picker does not have. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The paths the picker returned. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        mSelectedPhotos = selected == null ? new ArrayList<>() : new ArrayList<>(selected);

        // Photos come only from this one folder, unlike the library, which shows the device's
        // gallery and uses cameraFileDir only as the folder for photos taken with its camera.
        File dir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        if (dir == null) {
            String property = System.getProperty("bga.photos.dir");
            dir = property != null ? new File(property) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        List<File> photos = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (file.isFile() && IMAGE_EXTENSIONS.contains(extension)) {
                    photos.add(file);
                }
            }
        }
        Collections.sort(photos, (a, b) -> a.getName().compareTo(b.getName()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("所有图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setTag("bga_confirm");
        confirm.setOnClickListener(v -> {
            if (!mSelectedPhotos.isEmpty()) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos));
                finish();
            }
        });
        bar.addView(confirm);
        root.addView(bar);

        ListView listView = new ListView(this);
        listView.setTag("bga_photo_list");
        // Rows show file names with a tick, where the library shows a grid of thumbnails.
        mAdapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_multiple_choice, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
                File photo = getItem(position);
                row.setText(photo.getName());
                row.setChecked(mSelectedPhotos.contains(photo.getAbsolutePath()));
                return row;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                toggle(mAdapter.getItem(position).getAbsolutePath()));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void toggle(String path) {
        if (mSelectedPhotos.contains(path)) {
            mSelectedPhotos.remove(path);
        } else if (mMaxChooseCount == 1) {
            mSelectedPhotos.clear();
            mSelectedPhotos.add(path);
        } else if (mSelectedPhotos.size() >= mMaxChooseCount) {
            Toast.makeText(this, "您最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelectedPhotos.add(path);
        }
        mAdapter.notifyDataSetChanged();
    }
}
