/* Stand-in for the yanzhenjie AndPermission library (not served by any registry): only the members this app
   calls, written from its callers. start() checks the permissions: all granted -> onGranted(all of them);
   otherwise the system is asked for the missing ones and onDenied(the missing ones) is called, since the app
   has no hook for the answer. */
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {

    private static final int REQUEST_CODE = 0x1F;

    private final Activity activity;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
            return;
        }
        // The system's answer goes to the host activity's onRequestPermissionsResult with this
        // request code, and nothing here reads it; the library takes the answer in its own bridge
        // activity, so the host activity never sees it.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        if (denied != null) {
            denied.onAction(missing);
        }
    }
}
