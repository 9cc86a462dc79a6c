/*
 * Shows chat messages in two layouts, chosen by each ChatInfo's item type. Rows from the other
 * side use the name and avatar path passed to the constructor. Own rows use the shared
 * Common.avatar and Common.nickname. Both kinds show the message text and a day string from
 * DateUtils.getDay.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.ChatInfo;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.DateUtils;
import net.nordazo.shenbo.widget.CircleImageView;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatInfo, BaseViewHolder> {
    /**
     * Display name and avatar path of the other party, fixed for the adapter's lifetime.
     */
    private String name, header;

    public ChatAdapter(ArrayList<ChatInfo> datas, String name, String header) {
        super(datas);
        this.name = name;
        this.header = header;
        // 2: message from the other side, 1: own message
        addItemType(2, R.layout.chat_item_you);
        addItemType(1, R.layout.chat_item_me);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatInfo item) {
        // An item type other than 1 or 2 matches no case and leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 2:
                // Only a null header falls back to the default image; an empty header is still
                // appended to the host and loaded.
                if(header != null) {
                    Glide.with(mContext).load(Common.host("https://www.app-server.example") + header)
                            .into((CircleImageView) helper.getView(R.id.iv_header));
                }else {
                    helper.setImageResource(R.id.iv_header, R.mipmap.position_header);
                }
                helper.setText(R.id.tv_name, name)
                        .setText(R.id.tv_content, item.getInfo())
                        .setText(R.id.tv_time, DateUtils.getDay(item.getAdd_time()));
                break;
            case 1:
                // The own avatar falls back to the default image when it is null or empty.
                if(Common.avatar != null && !Common.avatar.isEmpty()) {
                    Glide.with(mContext).load(Common.host("https://www.app-server.example") + Common.avatar)
                            .into((CircleImageView) helper.getView(R.id.iv_header));
                }else {
                    helper.setImageResource(R.id.iv_header, R.mipmap.position_header);
                }
                helper.setText(R.id.tv_name, Common.nickname)
                        .setText(R.id.tv_content, item.getInfo())
                        .setText(R.id.tv_time, DateUtils.getDay(item.getAdd_time()));
                break;
        }
    }
}
