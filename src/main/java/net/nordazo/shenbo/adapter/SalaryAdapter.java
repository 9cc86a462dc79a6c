/*
 * Binds SalaryInfo entries to rows showing job_name, name and id_card, with fixed label prefixes
 * before the first and the last.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.SalaryInfo;

public class SalaryAdapter extends BaseQuickAdapter<SalaryInfo, BaseViewHolder> {

    public SalaryAdapter(int layoutResId, @Nullable List<SalaryInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SalaryInfo item) {
        // The labels are plain string prefixes, so a null getter value would show as "null" after
        // the label.
        helper.setText(R.id.tv_no, "工号：" + item.getJob_name())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_idc, "身份证号：" + item.getId_card());
    }
}
