/*
 * Displays a plain list of strings, one per row, in tv_name, with no model class involved.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;

public class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SortAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Each entry, including a null one, is passed straight to setText.
        helper.setText(R.id.tv_name, item);
    }
}
