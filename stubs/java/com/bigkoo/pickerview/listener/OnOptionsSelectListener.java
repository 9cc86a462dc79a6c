/* Stand-in for the Bigkoo PickerView 4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the options picker is confirmed, with the chosen index of each column (0 for an absent column) and the
 * confirm button.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
