/* Stand-in for the yanzhenjie AndPermission library (not served by any registry): only the members this app
   calls, written from its callers. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class AndPermission {

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    /** Asks on behalf of the fragment's activity. */
    public static Options with(Fragment fragment) {
        return new Options(fragment.getActivity());
    }
}
