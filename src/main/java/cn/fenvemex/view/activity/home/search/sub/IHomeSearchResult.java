package cn.fenvemex.view.activity.home.search.sub;

import cn.fenvemex.databinding.ActivityHomeSearchResultBinding;
import cn.fenvemex.enumeration.LibEnum;

/**
 * 首页搜索结果页面的通用方法
 */
public interface IHomeSearchResult {
    /**
     * 获取当前页面绑定的对象
     * @return 页面对象
     */
    ActivityHomeSearchResultBinding getBinding();

    /**
     * 获取当前展示的库
     */
    LibEnum getCurrentLib();
}
