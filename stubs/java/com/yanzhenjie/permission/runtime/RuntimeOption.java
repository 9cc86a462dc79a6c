/* Stand-in for the yanzhenjie AndPermission library (not served by any registry): only the members this app
   calls, written from its callers. */
package com.yanzhenjie.permission.runtime;

import android.app.Activity;

public class RuntimeOption {

    private final Activity activity;

    public RuntimeOption(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
