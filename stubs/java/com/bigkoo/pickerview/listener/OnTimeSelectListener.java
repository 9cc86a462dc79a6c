/* Stand-in for the Bigkoo PickerView 4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the time picker is confirmed, with the picked date and the confirm button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
