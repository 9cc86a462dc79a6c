/*
 * Shows each GeneralInfo as a company row with its name and a logo loaded by Glide. The logo is
 * fitted inside the image view and drawn with rounded corners.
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

public class CompanyListAdapter extends BaseQuickAdapter<GeneralInfo, BaseViewHolder> {

    public CompanyListAdapter(int layoutResId, @Nullable List<GeneralInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GeneralInfo item) {
        helper.setText(R.id.tv_name, item.getName());

        // The transforms run in order: CenterInside scales the image to fit without cropping, then
        // RoundedCorners rounds it with a 5 dp radius, converted to pixels by Common.dpTopx.
        RequestOptions options = new RequestOptions().transforms(new CenterInside(),
                new RoundedCorners(Common.dpTopx(mContext, 5)));
        // The options are built and applied again on each bind, as default options of the request
        // manager for mContext.
        Glide.with(mContext).applyDefaultRequestOptions(options)
                .load(Common.host("https://www.app-server.example") + item.getLogo())
                .into((ImageView)helper.getView(R.id.iv_pic));
    }
}
