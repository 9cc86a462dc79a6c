/* Stand-in for the yanzhenjie AndPermission library (not served by any registry): only the members this app
   calls, written from its callers. */
package com.yanzhenjie.permission;

import android.app.Activity;

import com.yanzhenjie.permission.runtime.RuntimeOption;

public class Options {

    private final Activity activity;

    Options(Activity activity) {
        this.activity = activity;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(activity);
    }
}
