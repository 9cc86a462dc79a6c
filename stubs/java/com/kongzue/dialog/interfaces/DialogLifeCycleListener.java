/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.kongzue.dialog.interfaces;

import com.kongzue.dialog.util.BaseDialog;

public interface DialogLifeCycleListener {
    void onCreate(BaseDialog baseDialog);

    void onShow(BaseDialog baseDialog);

    void onDismiss(BaseDialog baseDialog);
}
