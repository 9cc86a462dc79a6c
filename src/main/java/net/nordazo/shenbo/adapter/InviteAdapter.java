/*
 * Binds each InviteInfo to a row with the recommended company, the invitee's name, mobile number
 * and work years.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.InviteInfo;

public class InviteAdapter extends BaseQuickAdapter<InviteInfo, BaseViewHolder> {

    public InviteAdapter(int layoutResId, @Nullable List<InviteInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteInfo item) {
        // The company name gets a fixed label in front. The work years get a fixed prefix and a
        // unit suffix, so a work_year of 5 shows as the label, then 5, then the year unit.
        helper.setText(R.id.tv_company, "推荐企业：" + item.getCorp_name())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_year, "工龄 " + item.getWork_year() + "年");
    }
}
