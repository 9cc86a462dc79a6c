/*
 * Groups RecyclerView rows by each item's suspension tag. getItemOffsets reserves mTitleHeight
 * above the first row of a group, onDraw paints that group's title into the gap, and onDrawOver
 * paints the title of the topmost visible data row over the list, held at the top padding. All
 * three subtract mHeaderViewCount from the adapter position to index mDatas, so that count and the
 * data must be kept in step with the adapter. startsSection decides where groups begin, and
 * drawTitle does all the painting.
 */
package net.nordazo.shenbo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * Draws a section title (the item's suspension tag, e.g. the initial letter) above the first row
 * of each section, and keeps the current section's title stuck to the top of the list; the next
 * title pushes it up. Rows before the data (list headers) are skipped through the header count.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = Color.parseColor("#FFF5F5F5");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#FF999999");

    /**
     * Held by reference and read on every draw, so its order must match the adapter rows that come
     * after the header rows.
     */
    private List<? extends ISuspensionInterface> mDatas;
    private Paint mPaint;
    private Rect mBounds = new Rect();
    /**
     * 28dp in pixels, e.g. 84 px at density 3.
     */
    private int mTitleHeight;
    private int mPaddingLeft;
    /**
     * Number of adapter rows before the data, such as list headers; they get no title and no
     * offset.
     */
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
    }

    public SuspensionDecoration setData(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public int getHeaderViewCount() {
        return mHeaderViewCount;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // With 2 header rows, adapter position 2 maps to mDatas index 0; header rows and
            // NO_POSITION (-1) give negative indices, which startsSection rejects.
            int position = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (startsSection(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title fills the gap reserved by getItemOffsets, ending at the edge of the
                // row's top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first row on screen that belongs to the data decides the stuck title.
        View first = null;
        int position = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            // Rows scrolled entirely under the top padding are passed over, so the first row still
            // on screen decides the title.
            if (isDataRow(pos) && child.getBottom() > parent.getPaddingTop()) {
                first = child;
                position = pos;
                break;
            }
        }
        // If that row hides its suspension, no title is held at the top.
        if (first == null || !mDatas.get(position).isShowSuspension()) {
            return;
        }
        String tag = mDatas.get(position).getSuspensionTag();
        if (tag == null) {
            return;
        }
        // max keeps a group's own title where onDraw put it while that title is still below the
        // padding; e.g. with padding 0, a title height of 84 and the row's top at 120, the title
        // is drawn from 36 to 120.
        int top = Math.max(parent.getPaddingTop(), first.getTop() - mTitleHeight);
        // While the next section's title comes up, the stuck title moves up with it.
        if (position + 1 < mDatas.size() && !tag.equals(mDatas.get(position + 1).getSuspensionTag())
                && first.getBottom() < top + mTitleHeight) {
            // E.g. with a title height of 84, if the last row of group A ends at y 50, top becomes
            // -34, so the title spans -34 to 50 and is pushed up by the next group.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + mTitleHeight, tag);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header rows and rows that continue a group get no offset.
        int position = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        if (startsSection(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    private boolean isDataRow(int position) {
        return mDatas != null && position >= 0 && position < mDatas.size();
    }

    /**
     * True for a data row whose tag differs from the row before it (or that is the first row).
     */
    private boolean startsSection(int position) {
        if (!isDataRow(position)) {
            return false;
        }
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        // For tags A, A, B, indices 0 and 2 start a group and index 1 does not; equals compares
        // the tags exactly, so case counts.
        return position == 0 || !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is the middle of the band plus half the text height, e.g. a band from 0 to
        // 84 with text 30 px high gives a baseline of 57.
        c.drawText(tag, left + mPaddingLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
