/*
 * Base for the app's fragments: the subclass supplies the layout id, and the inflated view is
 * bound with ButterKnife once it exists, before initView, initEvent and initData run in that
 * order.
 */
package net.nordazo.shenbo.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder bind;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bind = ButterKnife.bind(this, view);
        initView(view);
        initEvent(view);
        initData(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment's view can be recreated while the fragment lives on, so the binding is
        // released here, together with the view.
        bind.unbind();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public abstract int setLayoutId();

    public abstract void initView(View view);

    public abstract void initEvent(View view);

    public abstract void initData(View view);
}
