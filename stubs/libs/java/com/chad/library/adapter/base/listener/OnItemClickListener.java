// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.chad.library.adapter.base, not served by any registry).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
