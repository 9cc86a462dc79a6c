/*
 * Binds each GeneralInfo in the list to one row of the layout given to the constructor, putting
 * its title into the tv_name view.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.GeneralInfo;

public class AddressAdapter extends BaseQuickAdapter<GeneralInfo, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<GeneralInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GeneralInfo item) {
        // Uses the title field, whereas CompanyListAdapter shows the name field of the same
        // GeneralInfo type.
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
