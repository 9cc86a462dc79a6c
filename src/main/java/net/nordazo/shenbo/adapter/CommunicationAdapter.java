/*
 * Binds each CommunicationInfo to a conversation row. The row shows the company name and avatar
 * from its corp part, an unread-count badge and the last message text.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CommunicationInfo;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.widget.CircleImageView;

public class CommunicationAdapter extends BaseQuickAdapter<CommunicationInfo, BaseViewHolder> {

    public CommunicationAdapter(int layoutResId, @Nullable List<CommunicationInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommunicationInfo item) {
        // Without a corp the row shows no name and the default image.
        if(item.getCorp() != null) {
            helper.setText(R.id.tv_name, item.getCorp().getName());
            Glide.with(mContext).load(Common.host("https://www.app-server.example") + item.getCorp().getAvatar())
                    .into((CircleImageView) helper.getView(R.id.iv_header));
        } else {
            // Text and image are reset here, so a recycled row does not keep the previous
            // company's name and picture.
            helper.setText(R.id.tv_name, "");
            helper.setImageResource(R.id.iv_header, R.mipmap.position_header);
        }

        // The badge shows only for a count above zero, and a count of 0 or less hides it; for
        // example, 3 shows "3" and 0 shows nothing.
        if(item.getUnread_count() > 0) {
            helper.setGone(R.id.tv_num, true);
            helper.setText(R.id.tv_num, String.valueOf(item.getUnread_count()));
        }else {
            helper.setGone(R.id.tv_num, false);
        }

        helper.setText(R.id.tv_content, item.getLast_info());
    }
}
