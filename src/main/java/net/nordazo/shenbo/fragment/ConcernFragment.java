/*
 * Shows two child fragments in one container, with two title tabs to switch between them. initData
 * adds both children once. setTab shows one and hides the other, colouring the active title blue
 * and the other gray. The titles and their clicks are wired by the binding class, and every click
 * ends in onViewClicked.
 */
package net.nordazo.shenbo.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.utils.BaseFragment;

/**
 * MainActivity's 关注 tab: the followed positions and the followed stores, one tab each.
 */
public class ConcernFragment extends BaseFragment {

    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_store)
    TextView tvStore;
    /**
     * Both are created only in initData, and setTab shows and hides them, so setTab relies on
     * initData having run first.
     */
    private PositionConcernFragment positionFragment;
    private StoreConcernFragment storeFragment;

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
        positionFragment = new PositionConcernFragment();
        storeFragment = new StoreConcernFragment();
        // Both children go into fl_concern in a single transaction and stay attached from then on.
        // Later switches only show and hide them, so each child keeps its state.
        getChildFragmentManager().beginTransaction().add(R.id.fl_concern, positionFragment)
                .add(R.id.fl_concern, storeFragment).commit();
        // The screen starts on the position tab.
        setTab(true);
    }

    @OnClick({R.id.tv_position, R.id.tv_store})
    public void onViewClicked(View view) {
        // Any id other than tv_position selects the store tab.
        setTab(view.getId() == R.id.tv_position);
    }

    private void setTab(boolean position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // With position == true, positionFragment is shown and storeFragment hidden; false does
        // the reverse.
        transaction.show(position ? positionFragment : storeFragment).hide(position ? storeFragment : positionFragment).commit();
        tvPosition.setTextColor(getResources().getColor(position ? R.color.home_blue : R.color.home_gray));
        tvStore.setTextColor(getResources().getColor(position ? R.color.home_gray : R.color.home_blue));
    }
}
