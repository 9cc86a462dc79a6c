/* Stand-in for the UiStatus library (com.calnodor.uistatus, not served by any registry): only the members this app calls,
   written from its callers. */
package com.calnodor.uistatus;

import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calnodor.uistatus.listener.OnRetryListener;

/**
 * Switches a bound view between its status layouts. {@link #bind(Object)} puts a {@link UiStatusLayout} in the bound
 * view's place in its parent (same index and layout params), moves the view into it and shows LOADING.
 * Statuses: 1 LOADING, 2 NETWORK_ERROR, 4 EMPTY, 6 CONTENT (the bound view), and from 7 up widgets shown at the bottom
 * over the content. Each status layout comes from {@link UiStatusManager}, is inflated the first time it is shown, and
 * is attached to the container only while it is the current one (so a lookup by id finds only the shown layout).
 * A tap on a layout's retry view calls the listener set here for that status (else the one from the manager), unless
 * the registered network check says the network is down: then NETWORK_ERROR is shown instead.
 */
public class UiStatusController implements IUiStatusController {
    public static final int LOADING = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int EMPTY = 4;
    public static final int CONTENT = 6;
    private static final int FIRST_WIDGET = 7;

    private final SparseArray<OnRetryListener> listeners = new SparseArray<>();
    private final SparseArray<View> statusViews = new SparseArray<>();
    private Object target;
    private View targetView;
    private UiStatusLayout layout;
    private View shownView;
    private View shownWidget;
    private int currentUiStatus;

    public static UiStatusController get() {
        return new UiStatusController();
    }

    public UiStatusController setListener(int uiStatus, OnRetryListener listener) {
        listeners.put(uiStatus, listener);
        return this;
    }

    /** Wraps the target view (which must sit in a parent ViewGroup) and shows LOADING; returns the container. */
    public View bind(@NonNull Object target) {
        this.target = target;
        targetView = (View) target;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeViewAt(index);
        layout = new UiStatusLayout(targetView.getContext());
        layout.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);
        changeUiStatus(LOADING);
        return layout;
    }

    @Override
    public void changeUiStatus(int uiStatus) {
        if (layout == null) {
            currentUiStatus = uiStatus;
            return;
        }
        if (uiStatus >= FIRST_WIDGET) {
            showWidget(uiStatus);
            return;
        }
        removeShown();
        if (uiStatus == CONTENT) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            targetView.setVisibility(View.GONE);
            View view = statusView(uiStatus);
            if (view != null) {
                layout.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                shownView = view;
            }
        }
        currentUiStatus = uiStatus;
    }

    @Override
    public int getCurrentUiStatus() {
        return currentUiStatus;
    }

    private void showWidget(int uiStatus) {
        View view = statusView(uiStatus);
        if (view == null || view == shownWidget) {
            return;
        }
        if (shownWidget != null) {
            layout.removeView(shownWidget);
        }
        UiStatusManager.Config config = UiStatusManager.getInstance().getConfig(uiStatus);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.topMargin = config.marginTop;
        params.bottomMargin = config.marginBottom;
        layout.addView(view, params);
        shownWidget = view;
    }

    private void removeShown() {
        if (shownView != null) {
            layout.removeView(shownView);
            shownView = null;
        }
        if (shownWidget != null) {
            layout.removeView(shownWidget);
            shownWidget = null;
        }
    }

    /** The status's layout, inflated on first use with its retry view wired; null if the status is not configured. */
    private View statusView(final int uiStatus) {
        View view = statusViews.get(uiStatus);
        if (view != null) {
            return view;
        }
        UiStatusManager.Config config = UiStatusManager.getInstance().getConfig(uiStatus);
        if (config == null || config.layoutResId == 0) {
            return null;
        }
        view = LayoutInflater.from(layout.getContext()).inflate(config.layoutResId, layout, false);
        if (config.retryTriggerViewId != 0) {
            View trigger = view.findViewById(config.retryTriggerViewId);
            if (trigger != null) {
                trigger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry(uiStatus, v);
                    }
                });
            }
        }
        statusViews.put(uiStatus, view);
        return view;
    }

    private void retry(int uiStatus, View trigger) {
        if (!UiStatusNetworkStatusProvider.getInstance().isNetworkAvailable(trigger.getContext())) {
            changeUiStatus(NETWORK_ERROR);
            return;
        }
        OnRetryListener listener = listeners.get(uiStatus);
        if (listener == null) {
            UiStatusManager.Config config = UiStatusManager.getInstance().getConfig(uiStatus);
            listener = config != null ? config.listener : null;
        }
        if (listener != null) {
            listener.onUiStatusRetry(target, this, trigger);
        }
    }
}
