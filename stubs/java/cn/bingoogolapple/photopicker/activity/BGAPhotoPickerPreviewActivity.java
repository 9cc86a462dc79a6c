/* Stand-in for the BGA photopicker library (not served by any registry): only the members this app calls,
   written from its callers. */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * Shows the previewed photos (local paths or URLs) by file name in a ListView (tag "bga_photo_list"), scrolled to the
 * current position, each ticked when it is among the selected photos; tapping a row ticks or unticks it (at most
 * maxChooseCount). The result always carries the ticked paths in the order they were ticked (read them with
 * getSelectedPhotos): RESULT_OK from the button "确定" (tag "bga_confirm"), RESULT_CANCELED on back.
 */
public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private ArrayList<String> mSelectedPhotos;
    private int mMaxChooseCount;
    private ArrayAdapter<String> mAdapter;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /** Only matters for a photo just taken with the camera, which this stand-in has not. */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The paths the preview returned. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        mSelectedPhotos = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        ArrayList<String> preview = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        ArrayList<String> photos = preview == null ? new ArrayList<>() : new ArrayList<>(preview);
        returnSelected(RESULT_CANCELED);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("预览");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setTag("bga_confirm");
        confirm.setOnClickListener(v -> {
            returnSelected(RESULT_OK);
            finish();
        });
        bar.addView(confirm);
        root.addView(bar);

        // The photos are a list of names with ticks, unlike the library, which pages through the
        // full-size images.
        ListView listView = new ListView(this);
        listView.setTag("bga_photo_list");
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
                row.setText(new File(getItem(position)).getName());
                row.setChecked(mSelectedPhotos.contains(getItem(position)));
                return row;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> toggle(mAdapter.getItem(position)));
        listView.setSelection(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void toggle(String path) {
        if (mSelectedPhotos.contains(path)) {
            mSelectedPhotos.remove(path);
        } else if (mSelectedPhotos.size() >= mMaxChooseCount) {
            Toast.makeText(this, "您最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelectedPhotos.add(path);
        }
        returnSelected(RESULT_CANCELED);
        mAdapter.notifyDataSetChanged();
    }

    private void returnSelected(int resultCode) {
        setResult(resultCode, new Intent()
                .putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(mSelectedPhotos)));
    }
}
