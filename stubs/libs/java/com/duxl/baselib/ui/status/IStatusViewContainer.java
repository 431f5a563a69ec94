// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.status;

import android.content.Context;

/**
 * Something that hosts a status view over its content (a page or a SmartRecyclerView).
 */
public interface IStatusViewContainer {

    Context getContext();

    IStatusView getStatusView();
}
