/*
 * Lists BannerInfo album categories as tabs. The selected tab gets its own text color and the
 * corner_1_blue background, and the other tabs use corner_1_white.
 */
package net.nordazo.shenbo.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.BannerInfo;

public class PositionBannerAdapter extends BaseQuickAdapter<BannerInfo, BaseViewHolder> {

    public PositionBannerAdapter(int layoutResId, @Nullable List<BannerInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BannerInfo item) {
        helper.setText(R.id.tv_name, item.getAlbum_category());
        // Text color and background are always set together, so a recycled tab matches its item's
        // is_selected flag.
        if(item.isIs_selected()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFFFF"));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.corner_1_blue);
        }else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF333333"));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.corner_1_white);
        }
    }
}
