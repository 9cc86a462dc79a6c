package net.nordazo.shenbo.fragment;

import android.view.View;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.utils.BaseFragment;

public class ConcernFragment extends BaseFragment {

    @Override
    public int setLayoutId() {
        return R.layout.fragment_concern;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initEvent(View view) {
    }

    @Override
    public void initData(View view) {
    }
}
