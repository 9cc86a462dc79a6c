/*
 * Fills one row per ProjectInfo with its corp_name, name, actor and info values and a time range.
 * It reads the *_text fields directly rather than formatting times itself.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.ProjectInfo;

public class ProjectAdapter extends BaseQuickAdapter<ProjectInfo, BaseViewHolder> {


    public ProjectAdapter(int layoutResId, @Nullable List<ProjectInfo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProjectInfo item) {
        // The begin and end texts are joined with a spaced dash, giving "A  -  B".
        helper.setText(R.id.tv_name, item.getCorp_name())
                .setText(R.id.tv_time, item.getBegin_time_text() + "  -  " + item.getEnd_time_text())
                .setText(R.id.tv_project, item.getName())
                .setText(R.id.tv_position, item.getActor())
                .setText(R.id.tv_content, item.getInfo());
    }
}
