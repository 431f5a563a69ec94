/*
 * Feeds a tab indicator from a list of title strings: getCount reports the list size, and getView
 * inflates layout_tab for a position and sets its text to that position's title from getTitle.
 */
package cn.fenvemex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenvemex.R;

import com.shizhefei.view.indicator.Indicator;

import java.util.List;

public class SimpleIndicatorAdapter extends Indicator.IndicatorAdapter {
    private List<String> mTabs;
    private Context mContext;

    public SimpleIndicatorAdapter(Context context, List<String> tabs) {
        mContext = context;
        mTabs = tabs;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when one is passed; only a null convertView inflates a new
        // tab.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_tab, parent, false);
        }
        // The cast requires the root of layout_tab to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(getTitle(position));
        return convertView;
    }

    public String getTitle(int position) {
        return mTabs.get(position);
    }
}
