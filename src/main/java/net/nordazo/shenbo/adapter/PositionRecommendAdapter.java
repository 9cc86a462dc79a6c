/*
 * Shows each GeneralInfo entry as an image-only row. convert ignores every field except the logo,
 * which Glide loads into iv_pic, scaled inside the view and with rounded corners.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.utils.Common;

public class PositionRecommendAdapter extends BaseQuickAdapter<GeneralInfo, BaseViewHolder> {


    public PositionRecommendAdapter(int layoutResId, @Nullable List<GeneralInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GeneralInfo item) {
        // Uses the same transform order as the position adapters: center-inside first, then
        // corners rounded by Common.dpTopx(mContext, 5). The URL is the Common.host result
        // followed directly by the logo path.
        RequestOptions options = new RequestOptions().transforms(new CenterInside(), new RoundedCorners(Common.dpTopx(mContext, 5)));
        Glide.with(mContext).applyDefaultRequestOptions(options).load(Common.host("https://www.jobs.example") + item.getLogo()).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
