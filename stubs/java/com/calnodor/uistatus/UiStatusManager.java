/* Stand-in for the UiStatus library (com.calnodor.uistatus, not served by any registry): only the members this app calls,
   written from its callers. */
package com.calnodor.uistatus;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;

import com.calnodor.uistatus.listener.OnRetryListener;

/** The app-wide status layouts: per status a layout, an optional retry view id and listener, and widget margins. */
public class UiStatusManager {
    private static final UiStatusManager INSTANCE = new UiStatusManager();

    static class Config {
        int layoutResId;
        int retryTriggerViewId;
        OnRetryListener listener;
        int marginTop;
        int marginBottom;
    }

    private final SparseArray<Config> configs = new SparseArray<>();

    private UiStatusManager() {
    }

    public static UiStatusManager getInstance() {
        return INSTANCE;
    }

    public UiStatusManager addUiStatusConfig(int uiStatus, @LayoutRes int layoutResId) {
        return addUiStatusConfig(uiStatus, layoutResId, 0, null);
    }

    public UiStatusManager addUiStatusConfig(int uiStatus, @LayoutRes int layoutResId, @IdRes int retryTriggerViewId,
                                             OnRetryListener listener) {
        Config config = config(uiStatus);
        config.layoutResId = layoutResId;
        config.retryTriggerViewId = retryTriggerViewId;
        config.listener = listener;
        return this;
    }

    /** Margins (px) of a widget status layout, which sits at the bottom of the content. */
    public UiStatusManager setWidgetMargin(int uiStatus, int marginTop, int marginBottom) {
        Config config = config(uiStatus);
        config.marginTop = marginTop;
        config.marginBottom = marginBottom;
        return this;
    }

    private Config config(int uiStatus) {
        Config config = configs.get(uiStatus);
        if (config == null) {
            config = new Config();
            configs.put(uiStatus, config);
        }
        return config;
    }

    Config getConfig(int uiStatus) {
        return configs.get(uiStatus);
    }
}
