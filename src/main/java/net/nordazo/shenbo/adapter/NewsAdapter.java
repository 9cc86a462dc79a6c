/*
 * Binds each NewsInfo to a row with title, time and content. It adds a read-state label whose text
 * and background depend on is_read.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.NewsInfo;

public class NewsAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<NewsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getAdd_time())
                .setText(R.id.tv_content, item.getContent());

        // Only the exact string "true" counts as read; null, "false" or any other value gives the
        // unread label with the red background.
        if(item.getIs_read() != null && item.getIs_read().equals("true")) {
            helper.setText(R.id.tv_read, "已读")
                    .setBackgroundRes(R.id.tv_read, R.drawable.corner_9_gray);
        }else {
            helper.setText(R.id.tv_read, "未读")
                    .setBackgroundRes(R.id.tv_read, R.drawable.corner_9_red);
        }
    }
}
