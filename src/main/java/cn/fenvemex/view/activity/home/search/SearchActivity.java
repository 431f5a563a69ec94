/*
 * Concrete home search screen, launched for a result from an activity or fragment with default
 * keywords under KEY_KEYWORDS. Its history cache key is null, so addHistoryKeywords never stores
 * keywords here.
 */
package cn.fenvemex.view.activity.home.search;

import android.content.Intent;

import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.fragment.BaseFragment;

import com.duxl.baselib.utils.NullUtils;

/** 首页搜索 */
public class SearchActivity extends ISearchActivity {
    public static void open(BaseActivity activity, String defaultKeywords, int requestCode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(KEY_KEYWORDS, NullUtils.format(defaultKeywords));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void open(BaseFragment fragment, String defaultKeywords, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), SearchActivity.class);
        intent.putExtra(KEY_KEYWORDS, NullUtils.format(defaultKeywords));
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getHistoryCacheKey() {
        return null;
    }
}
