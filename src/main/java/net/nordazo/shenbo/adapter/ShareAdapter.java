/*
 * Lists ShareInfo records, one row each, with the name, the mobile number and the add_time value
 * written straight into three text views.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.ShareInfo;

public class ShareAdapter extends BaseQuickAdapter<ShareInfo, BaseViewHolder> {

    public ShareAdapter(int layoutResId, @Nullable List<ShareInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareInfo item) {
        // add_time is shown as received; this adapter does no time formatting.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_time, item.getAdd_time());
    }
}
