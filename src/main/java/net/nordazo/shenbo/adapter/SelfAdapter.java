/*
 * Shows each SelfInfo by putting its type_text into tv_name and its info into tv_intro. Both pass
 * through unchanged, with no formatting or visibility logic.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.SelfInfo;

public class SelfAdapter extends BaseQuickAdapter<SelfInfo, BaseViewHolder> {

    public SelfAdapter(int layoutResId, @Nullable List<SelfInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelfInfo item) {
        // Uses the text field rather than a raw type value, so no mapping is needed here.
        helper.setText(R.id.tv_name, item.getType_text());
        helper.setText(R.id.tv_intro, item.getInfo());
    }
}
