/*
 * Lists PositionFilterInfo options by name only, with no selected-state styling, so every row
 * looks the same whatever the item's flags.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.PositionFilterInfo;

public class PositionThreeAdapter extends BaseQuickAdapter<PositionFilterInfo, BaseViewHolder> {

    public PositionThreeAdapter(int layoutResId, @Nullable List<PositionFilterInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PositionFilterInfo item) {
        // No color is set here, so rows keep whatever the layout defines.
        helper.setText(R.id.tv_name, item.getName());
    }
}
