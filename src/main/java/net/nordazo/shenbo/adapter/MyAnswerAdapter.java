/*
 * Binds each AnswerInfo to a row. The row shows its title in tv_title, its info text in tv_content
 * and its add time in tv_time, as the model returns them.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.AnswerInfo;

public class MyAnswerAdapter extends BaseQuickAdapter<AnswerInfo, BaseViewHolder> {

    public MyAnswerAdapter(int layoutResId, @Nullable List<AnswerInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnswerInfo item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getInfo())
                .setText(R.id.tv_time, item.getAdd_time());
    }
}
