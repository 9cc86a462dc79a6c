/*
 * Fills one row per BonusInfo with shop name, company, start date and salary. When isTimerEnd is
 * true, it also shows the remaining time split into days, hours, minutes and seconds. Taps on
 * tv_delete go to the child-click listener set on this adapter.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.BonusInfo;

public class BonusAdapter extends BaseQuickAdapter<BonusInfo, BaseViewHolder> {

    public BonusAdapter(int layoutResId, @Nullable List<BonusInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BonusInfo item) {
        helper.setText(R.id.tv_name, item.getShop_name())
                .setText(R.id.tv_company, item.getCorp_name())
                .setText(R.id.tv_time, item.getStart_date())
                .setText(R.id.tv_money, item.getSalary());
        // The ll_time block is hidden when isTimerEnd returns false, and shown and filled with the
        // breakdown otherwise.
        if(!item.isTimerEnd()) {
            helper.setGone(R.id.ll_time, false);
        }else {
            helper.setGone(R.id.ll_time, true);
            // Each unit subtracts the larger units already counted. Example: a rest_time of
            // 90061000 ms gives day 1, hour 25-24=1, minute 1501-1440-60=1 and second
            // 90061-86400-3600-60=1.
            long day = item.getRest_time() / (24*60*60*1000);
            long hour = (item.getRest_time()/(60*60*1000) - day*24);
            long minute = ((item.getRest_time()/(60*1000)-day*24*60)-hour*60);
            long second = (item.getRest_time()/1000-day*24*60*60)-hour*60*60 - minute*60;

            helper.setText(R.id.tv_day, String.valueOf(day))
                    .setText(R.id.tv_hour, String.valueOf(hour))
                    .setText(R.id.tv_minute, String.valueOf(minute))
                    .setText(R.id.tv_second, String.valueOf(second));
        }
        helper.addOnClickListener(R.id.tv_delete);
    }
}
