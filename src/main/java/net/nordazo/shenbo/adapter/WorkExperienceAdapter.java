/*
 * Fills one work-experience row for each WorkInfo. The base adapter inflates the given layout for
 * every item and calls convert, which writes the company, time span, job and description into four
 * TextViews.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.WorkInfo;

public class WorkExperienceAdapter extends BaseQuickAdapter<WorkInfo, BaseViewHolder> {


    /**
     * The layout must contain tv_name, tv_time, tv_position and tv_content. data is marked
     * nullable and is passed to the base adapter unchanged.
     */
    public WorkExperienceAdapter(int layoutResId, @Nullable List<WorkInfo> data) {
        super(layoutResId, data);
    }


    /**
     * Both sides of the span are joined with +, so a missing begin or end text appears as the word
     * null.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkInfo item) {
        // Same time format as the project rows: "A  -  B".
        helper.setText(R.id.tv_name, item.getCorp_name())
                .setText(R.id.tv_time, item.getBegin_time_text() + "  -  " + item.getEnd_time_text())
                .setText(R.id.tv_position, item.getJob_name())
                .setText(R.id.tv_content, item.getInfo());
    }
}
