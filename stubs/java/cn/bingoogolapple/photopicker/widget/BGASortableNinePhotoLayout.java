/* Stand-in for the BGA photopicker library (not served by any registry): only the members this app calls,
   written from its callers. */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A grid, three square cells a row, of its photos (local paths or URLs, loaded with Glide) followed by an add cell
 * while there are fewer than the maximum (9 by default, or the layout attribute bga_snpl_maxItemCount). Tapping a
 * photo cell (tag "bga_item_" + position), its delete mark (tag "bga_delete_" + position) or the add cell (tag
 * "bga_add") calls the delegate; the layout changes its photos only through setData, addMoreData and removeItem.
 * getData() is the live list, the one setData was given.
 */
public class BGASortableNinePhotoLayout extends LinearLayout {

    private static final int SPAN_COUNT = 3;

    private ArrayList<String> mData = new ArrayList<>();
    private int mMaxItemCount = 9;
    private Delegate mDelegate;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                  String model, ArrayList<String> models);

        /**
         * Never called in this stub, which has no dragging to reorder cells, unlike the library,
         * whose photos can be dragged and which reports each move through this method.
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                                      int toPosition, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("bga_snpl_maxItemCount".equals(attrs.getAttributeName(i))) {
                    mMaxItemCount = attrs.getAttributeIntValue(i, mMaxItemCount);
                }
            }
        }
        render();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mData = photos != null ? photos : new ArrayList<>();
        render();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            mData.addAll(photos);
            render();
        }
    }

    public void removeItem(int position) {
        mData.remove(position);
        render();
    }

    public int getItemCount() {
        return mData.size();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        render();
    }

    private void render() {
        removeAllViews();
        int spacing = dp(4);
        int cells = mData.size() < mMaxItemCount ? mData.size() + 1 : mData.size();
        for (int start = 0; start < cells; start += SPAN_COUNT) {
            LinearLayout row = new LinearLayout(getContext());
            for (int position = start; position < start + SPAN_COUNT; position++) {
                View cell;
                if (position < mData.size()) {
                    cell = photoCell(position);
                } else if (position < cells) {
                    cell = addCell();
                } else {
                    cell = new Space(getContext());
                }
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(spacing, spacing, spacing, spacing);
                row.addView(cell, params);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View photoCell(final int position) {
        SquareCell cell = new SquareCell(getContext());
        cell.setTag("bga_item_" + position);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(mData.get(position)).into(image);
        cell.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onClickNinePhotoItem(this, v, position, mData.get(position), mData);
            }
        });

        TextView delete = new TextView(getContext());
        delete.setTag("bga_delete_" + position);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onClickDeleteNinePhotoItem(this, v, position, mData.get(position), mData);
            }
        });
        cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.RIGHT));
        return cell;
    }

    private View addCell() {
        SquareCell cell = new SquareCell(getContext());
        cell.setTag("bga_add");
        cell.setBackgroundColor(0xFFEEEEEE);
        TextView plus = new TextView(getContext());
        plus.setText("+");
        plus.setTextSize(30);
        plus.setTextColor(0xFF999999);
        plus.setGravity(Gravity.CENTER);
        cell.addView(plus, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cell.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onClickAddNinePhotoItem(this, v, mData.size(), mData);
            }
        });
        return cell;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A cell as high as it is wide. */
    private static class SquareCell extends FrameLayout {
        SquareCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
