/*
 * Reports a click with two views and two int values, pos and val.
 */
package net.nordazo.shenbo.utils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, View subview, int pos, int val);
}
