/*
 * Binds each BonusInfo to a row with shop name, company, start date and salary. These are the same
 * text fields as BonusAdapter, with no countdown block.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.BonusInfo;

public class BonusHistoryAdapter extends BaseQuickAdapter<BonusInfo, BaseViewHolder> {

    public BonusHistoryAdapter(int layoutResId, @Nullable List<BonusInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BonusInfo item) {
        helper.setText(R.id.tv_name, item.getShop_name())
                .setText(R.id.tv_company, item.getCorp_name())
                .setText(R.id.tv_time, item.getStart_date())
                .setText(R.id.tv_money, item.getSalary());
        // Registers tv_delete so that its taps reach the child-click listener set on this adapter,
        // along with the row position.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
