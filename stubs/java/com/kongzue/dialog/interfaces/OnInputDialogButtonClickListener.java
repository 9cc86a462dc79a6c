/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnInputDialogButtonClickListener {
    /** Receives the typed text. Returning true keeps the dialog open; false lets it close. */
    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
