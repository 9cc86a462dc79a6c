/*
 * Binds StoreInfo entries to rows showing the name, the applicant count, an address line
 * optionally led by a distance, and a cover image loaded through Glide.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.StoreInfo;
import net.nordazo.shenbo.utils.Common;

public class StoreListAdapter extends BaseQuickAdapter<StoreInfo, BaseViewHolder> {

    public StoreListAdapter(int layoutResId, @Nullable List<StoreInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreInfo item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_num, "已报名 " + item.getApply_count());
        // The distance is prefixed only when it is non-empty, e.g. "2.5" and address A give "2.5km
        // | A". A null or empty distance shows the address alone.
        if (item.getDistance() == null || item.getDistance().isEmpty()) {
            helper.setText(R.id.tv_address, item.getAddress());
        } else {
            helper.setText(R.id.tv_address, item.getDistance() + "km | " + item.getAddress());
        }
        // The cover URL is the Common.host result followed by the cover path, and this call passes
        // no request options of its own.
        Glide.with(mContext).load(Common.host("https://www.jobs.example") + item.getCover()).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
