/*
 * Binds PositionInfo records to job-listing rows, and BaseQuickAdapter calls convert for each row
 * it creates or recycles. Each call fills the fixed texts and chooses the pay and rebate wording
 * from which optional fields are set. It also toggles the badge and the tag strip, and starts a
 * Glide logo load. Optional views are set in both branches because a recycled holder would
 * otherwise keep a previous item's state.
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
import net.nordazo.shenbo.model.PositionInfo;
import net.nordazo.shenbo.utils.Common;

public class PositionHomeAdapter extends BaseQuickAdapter<PositionInfo, BaseViewHolder> {

    public PositionHomeAdapter(int layoutResId, @Nullable List<PositionInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PositionInfo item) {
        helper.setText(R.id.tv_position, item.getName())
                .setText(R.id.tv_num, "已报名 " + item.getApply_count())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_time, "发布时间：" + item.getUpdate_time());
        // Only the exact string "true" shows the badge. A null or any other value hides it with
        // GONE, so it takes no space.
        if (item.getIs_deformity() != null && item.getIs_deformity().equals("true")) {
            helper.setGone(R.id.tv_disabled, true);
        } else {
            helper.setGone(R.id.tv_disabled, false);
        }
        // The remark follows a full-width comma only when it is non-empty, e.g. min 3000, max 5000
        // and remark x give "3000-5000，x".
        if (item.getSalary_remark() == null || item.getSalary_remark().isEmpty()) {
            helper.setText(R.id.tv_pay, item.getMinsalary() + "-" + item.getMaxsalary());
        } else {
            helper.setText(R.id.tv_pay, item.getMinsalary() + "-" + item.getMaxsalary() + "，" + item.getSalary_remark());
        }
        // A bonus of null or "0" counts as none, and a non-empty remark is appended in both cases.
        // For example, bonus "500" with remark x gives "返费:500，x", and bonus "0" with no remark
        // gives "返费:暂无".
        if (item.getBonus_remark() == null || item.getBonus_remark().isEmpty()) {
            if (item.getBonus() == null || item.getBonus().equals("0")) {
                helper.setText(R.id.tv_money, "返费:暂无");
            } else {
                helper.setText(R.id.tv_money, "返费:" + item.getBonus());
            }
        } else {
            if (item.getBonus() == null || item.getBonus().equals("0")) {
                helper.setText(R.id.tv_money, "返费:暂无，" + item.getBonus_remark());
            } else {
                helper.setText(R.id.tv_money, "返费:" + item.getBonus() + "，" + item.getBonus_remark());
            }
        }

        RequestOptions options = new RequestOptions().transforms(new CenterInside(), new RoundedCorners(Common.dpTopx(mContext, 5)));
        // The options are set as the request manager's defaults rather than on this single
        // request. The logo path is appended to the Common.host result with no separator.
        Glide.with(mContext).applyDefaultRequestOptions(options).load(Common.host("https://www.jobs.example") + item.getLogo()).into((ImageView) helper.getView(R.id.iv_pic));
        if (item.getTags() != null && item.getTags().size() > 0) {
            helper.setGone(R.id.ll_tag, true);
            StringBuffer buffer = new StringBuffer();
            // Each tag gets two trailing spaces, so tags A and B render as "A  B  ".
            for (int i = 0; i < item.getTags().size(); i++) {
                buffer.append(item.getTags().get(i));
                buffer.append("  ");
            }
            helper.setText(R.id.tv_tag, buffer);
        } else {
            helper.setGone(R.id.ll_tag, false);
        }
    }
}
