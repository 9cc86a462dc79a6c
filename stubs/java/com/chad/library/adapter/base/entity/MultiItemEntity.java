/* Stand-in for the BaseRecyclerViewAdapterHelper 2.9.x library (not served by any registry): only the members this app
   calls, written from its callers. */
package com.chad.library.adapter.base.entity;

/**
 * A row of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the item layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
