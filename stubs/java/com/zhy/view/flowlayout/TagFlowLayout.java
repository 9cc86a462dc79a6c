/* Stand-in for hongyang's flowlayout library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout whose children are the adapter's tag views, child i for position i. Tapping a tag toggles its
 * selection (View.setSelected and the adapter's onSelected/unSelected), then the OnSelectListener gets the new
 * selection and the OnTagClickListener the tap. The max selection comes from setMaxSelectCount or the layout
 * attribute max_select: -1 (default) is unlimited, 1 moves the single selection to the tapped tag, n > 1 ignores
 * taps that would select more than n.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * The selection is kept only in memory, so it is lost when the view is recreated; the
     * library's TagFlowLayout saves it with the view state and restores it.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    mSelectedMax = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setLayout(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        if (mSelectedView.size() > count) {
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    /** Rebuilds every tag view from the adapter and selects the adapter's preselected positions. */
    @SuppressWarnings("unchecked")
    void onChanged() {
        mSelectedView.clear();
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // The adapter's view becomes child i itself, and it gets wrap-content margin params
            // when it has none; the library wraps each tag in its own TagView container, so there
            // getChildAt returns that container, and the tag sees the selection through the
            // duplicated parent state.
            addView(tagView);
            final int position = i;
            tagView.setOnClickListener(v -> {
                doSelect(v, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            if (preChecked.contains(i)) {
                setChildChecked(position, tagView);
            }
        }
    }

    private void doSelect(View tagView, int position) {
        if (!mSelectedView.contains(position)) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                int pre = mSelectedView.iterator().next();
                setChildUnChecked(pre, getChildAt(pre));
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildChecked(position, tagView);
        } else {
            setChildUnChecked(position, tagView);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    private void setChildChecked(int position, View view) {
        mSelectedView.add(position);
        view.setSelected(true);
        mTagAdapter.onSelected(position, view);
    }

    private void setChildUnChecked(int position, View view) {
        mSelectedView.remove(position);
        view.setSelected(false);
        mTagAdapter.unSelected(position, view);
    }
}
