/*
 * Binds each CommentInfo to a row with the commenter's name, a time text, the comment content and
 * an avatar loaded by Glide.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CommentInfo;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.widget.CircleImageView;

public class CommentAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<CommentInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentInfo item) {
        helper.setText(R.id.tv_name, item.getSec_rc_name())
                .setText(R.id.tv_time, item.getAdd_time_text())
                .setText(R.id.tv_content, item.getContent());

        // Unlike ChatAdapter and CheckCVAdapter, this adapter sets no fallback image; the avatar
        // path is always appended to the host and loaded.
        Glide.with(mContext).load(Common.host("https://www.app-server.example") + item.getRc_avatar())
            .into((CircleImageView) helper.getView(R.id.iv_header));
    }
}
