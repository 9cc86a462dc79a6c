/*
 * Binds each CompanyInfo to a row that shows only its name in tv_name.
 */
package net.nordazo.shenbo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CompanyInfo;

public class CompanyAdapter extends BaseQuickAdapter<CompanyInfo, BaseViewHolder> {

    /**
     * The layout id and the optional initial list are passed straight to BaseQuickAdapter.
     */
    public CompanyAdapter(int layoutResId, @Nullable List<CompanyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyInfo item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
