/*
 * Binds each CVListInfo to a résumé row. Avatar, gender icon and name come from its rc part. Age,
 * date and a degree, work-years and district summary come from its resume part. The company name
 * comes from its corp part.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CVListInfo;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.widget.CircleImageView;

public class CheckCVAdapter extends BaseQuickAdapter<CVListInfo, BaseViewHolder> {

    public CheckCVAdapter(int layoutResId, @Nullable List<CVListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CVListInfo item) {
        // rc, resume and corp are each checked separately. A null part leaves its views as the
        // recycled row had them; a null avatar shows the default image.
        if(item.getRc() != null) {
            if (item.getRc().getAvatar() != null) {
                // The avatar path is appended to the host from Common.host and loaded by Glide
                // into the round header view.
                Glide.with(mContext).load(Common.host("https://www.app-server.example") + item.getRc().getAvatar())
                        .into((CircleImageView) helper.getView(R.id.iv_header));
            } else {
                helper.setImageResource(R.id.iv_header, R.mipmap.position_header);
            }
            // Any gender value other than exactly "male" shows the female icon.
            if(item.getRc().getGender().equals("male")) {
                helper.setImageResource(R.id.iv_sex, R.mipmap.sex_male);
            }else {
                helper.setImageResource(R.id.iv_sex, R.mipmap.sex_female);
            }

            helper.setText(R.id.tv_name, item.getRc().getName());
        }

        if(item.getResume() != null) {
            // The item's own add_time is set inside this block, so it is only written when a
            // resume is present.
            helper.setText(R.id.tv_age, item.getResume().getAge_text())
                    .setText(R.id.tv_time, item.getAdd_time())
                    .setText(R.id.tv_degree, item.getResume().getDegree_text() + " | " +
                            item.getResume().getWork_year_text() + " | " +
                            item.getResume().getDistrict());
        }

        if(item.getCorp() != null) {
            helper.setText(R.id.tv_company, item.getCorp().getName());
        }
    }
}
