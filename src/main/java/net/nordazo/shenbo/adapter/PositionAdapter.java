/*
 * Lists PositionFilterInfo names and gives the selected one a different text color, so a filter
 * list can show its current choice.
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

public class PositionAdapter extends BaseQuickAdapter<PositionFilterInfo, BaseViewHolder> {

    public PositionAdapter(int layoutResId, @Nullable List<PositionFilterInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PositionFilterInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches set a color, so a recycled row never keeps the previous item's color. The
        // flag lives on the model, so a change shows only after the row is bound again.
        if(item.isIs_selected()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF0A9FEA"));
        }else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF333333"));
        }
    }
}
