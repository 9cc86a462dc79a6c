/* Stand-in for the SmartRefreshLayout 1.1.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.scwang.smartrefresh.layout.constant;

/** The states a refresh layout goes through: idle, refreshing (header shown), loading more (footer shown). */
public enum RefreshState {
    /**
     * The library's enum also has pull, release and finish states; this stub has only these three.
     */
    None,
    Refreshing,
    Loading
}
