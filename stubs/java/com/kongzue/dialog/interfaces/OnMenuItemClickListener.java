/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
