// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

/**
 * Click on an item of a list or dialog; the callback receives the item (often its position).
 * The second type parameter is not used by the callback.
 */
public interface OnItemClickListener<T, D> {

    void onItemClick(T item);
}
