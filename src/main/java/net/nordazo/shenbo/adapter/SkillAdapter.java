/*
 * Shows each SkillInfo as a name plus a progress bar whose fill and label position come from the
 * item's level. Levels map in reverse: 4 fills 25%, 3 fills 50%, 2 fills 75% and 1 fills 100%.
 * Only the label frame at that mark is visible, and it carries level_text.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.SkillInfo;

public class SkillAdapter extends BaseQuickAdapter<SkillInfo, BaseViewHolder> {

    public SkillAdapter(int layoutResId, @Nullable List<SkillInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkillInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        // setVisible with false leaves a frame INVISIBLE, so it still occupies its space. A level
        // outside 1 to 4 matches no branch, so a recycled row keeps the bar and labels of the item
        // it showed before.
        if (item.getLevel() == 4) {
            helper.setVisible(R.id.fl_25, true).setVisible(R.id.fl_50, false)
                    .setVisible(R.id.fl_75, false).setVisible(R.id.fl_100, false)
                    .setProgress(R.id.progress_bar, 25)
                    .setText(R.id.tv_25, item.getLevel_text());
        } else if (item.getLevel() == 3) {
            helper.setVisible(R.id.fl_25, false).setVisible(R.id.fl_50, true)
                    .setVisible(R.id.fl_75, false).setVisible(R.id.fl_100, false)
                    .setProgress(R.id.progress_bar, 50)
                    .setText(R.id.tv_50, item.getLevel_text());
        } else if (item.getLevel() == 2) {
            helper.setVisible(R.id.fl_25, false).setVisible(R.id.fl_50, false)
                    .setVisible(R.id.fl_75, true).setVisible(R.id.fl_100, false)
                    .setProgress(R.id.progress_bar, 75)
                    .setText(R.id.tv_75, item.getLevel_text());
        } else if (item.getLevel() == 1) {
            helper.setVisible(R.id.fl_25, false).setVisible(R.id.fl_50, false)
                    .setVisible(R.id.fl_75, false).setVisible(R.id.fl_100, true)
                    .setProgress(R.id.progress_bar, 100)
                    .setText(R.id.tv_100, item.getLevel_text());
        }
    }
}
