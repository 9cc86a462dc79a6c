/* Stand-in for the contrarywind/Bigkoo PickerView 4.x library (not served by any registry): only the members this app
   calls, written from its callers. */
package com.contrarywind.interfaces;

/**
 * An item that a picker column shows by {@link #getPickerViewText()} instead of toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
