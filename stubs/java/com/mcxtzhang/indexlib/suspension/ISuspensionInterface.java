/* Stand-in for mcxtzhang's SuspensionIndexBar library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.mcxtzhang.indexlib.suspension;

/**
 * A list item that belongs to a section: the section title drawn above it is getSuspensionTag().
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
