/*
 * Lists PositionFilterInfo options by name and styles each row from its is_selected flag, so the
 * item list itself carries the selection state.
 */
package net.nordazo.shenbo.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.PositionFilterInfo;

public class PositionTwoAdapter extends BaseQuickAdapter<PositionFilterInfo, BaseViewHolder> {

    public PositionTwoAdapter(int layoutResId, @Nullable List<PositionFilterInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PositionFilterInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        // Selected rows get blue text on white and the others dark grey on light grey. Both
        // branches set both colors because a recycled row would keep its old style. A changed flag
        // shows only after the row is rebound.
        if (item.isIs_selected()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF0A9FEA"));
            helper.setBackgroundColor(R.id.tv_name, Color.parseColor("#FFFFFFFF"));
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF333333"));
            helper.setBackgroundColor(R.id.tv_name, Color.parseColor("#FFF5F5F5"));
        }
    }
}
