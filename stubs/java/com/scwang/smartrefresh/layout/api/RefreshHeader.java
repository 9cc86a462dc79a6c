/* Stand-in for the SmartRefreshLayout 1.1.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
