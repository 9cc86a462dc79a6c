/*
 * Binds each EducationInfo to a row with school name, degree, major and a study period.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.EducationInfo;

public class EducationAdapter extends BaseQuickAdapter<EducationInfo, BaseViewHolder> {

    public EducationAdapter(int layoutResId, @Nullable List<EducationInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EducationInfo item) {
        helper.setText(R.id.tv_name, item.getSchool_name())
                .setText(R.id.tv_degree, item.getDegree_text())
                .setText(R.id.tv_specialty, item.getMajor())
                .setText(R.id.tv_time, item.getBegin_time_text() + "  -  " + item.getEnd_time_text());
    }
}
