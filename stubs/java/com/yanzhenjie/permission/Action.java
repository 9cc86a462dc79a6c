/* Stand-in for the yanzhenjie AndPermission library (not served by any registry): only the members this app
   calls, written from its callers. */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
