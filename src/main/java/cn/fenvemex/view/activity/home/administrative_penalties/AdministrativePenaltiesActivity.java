/*
 * Shows a paged list of administrative-penalty search results and lets the user narrow them with
 * conditions from two sources: an advance-search screen (mAdvanceParam) and a filter dialog
 * (mFilterParam). getAllCheckedFilter merges both sources into one list, and that list feeds the
 * removable chips in the flow layout, the request built by getReqParam, the saved-filter record
 * and the report link. Any change to filters or sort sets mPageNum back to 1 and calls loadData.
 * Each response stores its leftNav in mFilter, which the filter dialog is built from. Tapping a
 * row opens a detail page, and its more button offers Word, PDF and Excel downloads.
 */
package cn.fenvemex.view.activity.home.administrative_penalties;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityAdministrativePenaltiesBinding;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.enumeration.AdministrativePenaltiesSortEnum;
import cn.fenvemex.enumeration.FileTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchReq;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchResp;
import cn.fenvemex.http.api.administrative_penalties.Api;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.DataMapUtil;
import cn.fenvemex.utils.ReportDownloadParamBuilder;
import cn.fenvemex.utils.search_filter.SaveFilterUtils;
import cn.fenvemex.utils.search_filter.SearchRecordCustomBuilder;
import cn.fenvemex.utils.search_filter.SearchRecordTitleBuilder;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleFilterDialog;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.AdministrativePenaltiesAdapter;
import cn.fenvemex.view.fragment.dialog.DownloadDialog;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行政处罚页面
 */
public class AdministrativePenaltiesActivity extends BaseRecyclerViewActivity {
    /**
     * Request code for the advance-search screen, matched in onActivityResult; it is a final int
     * set from a literal, which makes it a constant that can serve as a switch case label there.
     */
    private final int mRequestCodeForSearch = 1;

    private ActivityAdministrativePenaltiesBinding mBinding;
    private AdministrativePenaltiesAdapter mAdapter;

    /**
     * Conditions from the advance-search screen. It is parsed from the launch intent, replaced
     * when that screen returns RESULT_OK, and set to null by the dialog's reset; its isAdvance
     * flag switches the request into advance mode.
     */
    private BaseAdvanceSearchActivity.SearchParam mAdvanceParam;
    /**
     * Conditions chosen in the filter dialog. It is replaced on confirm and set to null on reset
     * or when a new advance search returns.
     */
    private BaseFilterDialog.FilterParam mFilterParam;
    /**
     * Filter options from the last response. setSearchFilter and delFilter set it to null, and the
     * next load that returns data fills it again.
     */
    private AdministrativePenaltiesSearchResp.LeftNav mFilter;//筛选项数据
    /**
     * Current sort. Its text labels tvSort, its ordinal preselects the sort popup row, and its
     * value is sent as req.asc.
     */
    private AdministrativePenaltiesSortEnum mSortEnum = AdministrativePenaltiesSortEnum.TimeDown;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_administrative_penalties;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // Both condition sources are read from the same launch intent, so a caller can preset
        // either one before the first load.
        mAdvanceParam = BaseAdvanceSearchActivity.parseParam(intent);
        mFilterParam = AdjudgeRuleFilterDialog.parseParam(intent);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.tools_xzcfk);
        mBinding = ActivityAdministrativePenaltiesBinding.bind(view);
        // With a floating action bar the list header scrolls under the bar, so llBarScroll's
        // minimum height is later set to the bar's bottom edge to keep the collapsed header below
        // it.
        setActionBarFloat(true);
        setWhiteActionBar();

        // 高级搜索
        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The advance screen is seeded with every current chip, from both sources, so it opens
            // showing the conditions already in force; its result comes back through
            // onActivityResult under mRequestCodeForSearch.
            BaseAdvanceSearchActivity.SearchParam searchParam = new BaseAdvanceSearchActivity.SearchParam();
            searchParam.checkedFilters.addAll(getAllCheckedFilter());
            AdministrativePenaltiesAdvanceSearchActivity.open(this, searchParam, mRequestCodeForSearch);
        });

        // 报告下载
        mBinding.vReportDownload.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // The merged conditions are turned into a string by ReportDownloadParamBuilder and
            // URL-encoded as UTF-8 before being appended. If encoding throws, the exception is
            // printed and the page still opens with nothing appended.
            String targetURL = "https://m-v2.lawlib.example/html/local.html?str=";
            try {
                targetURL += URLEncoder.encode(new ReportDownloadParamBuilder(getAllCheckedFilter()).toString(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            WebViewActivity.open(this, targetURL);
        });
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        // Fades the bar background in over the first 10 px of collapse. verticalOffset is zero or
        // negative, so it is negated first. For example, -4 gives offset 4 and alpha 4/10 = 0.4;
        // anything past 10 px is fully opaque.
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int offset = -verticalOffset;
            if (offset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                // Dividing by 1f first forces float division; plain int division would give 0 for
                // every offset from 0 to 9.
                float alpha = offset / 1f / 10;
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), alpha));
            }
        });

        // Starts with no chips; setSearchFilter at the end of initView fills them from the intent
        // params.
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        mBinding.firstLineMarginFlowLayout.setOnLeftViewClickListener(v -> {
            // A null mFilter means no filter options are loaded yet, or they were cleared, so the
            // dialog would have nothing to show; this reloads page 1 to fetch them.
            if (mFilter == null) {
                mPageNum = 1;
                loadData(mPageNum);
            } else {
                // The dialog gets a new FilterParam preselected with all current chips, so
                // conditions that came from advance search also appear checked in it.
                BaseFilterDialog.FilterParam filterParam = new BaseFilterDialog.FilterParam();
                filterParam.checkedFilters.addAll(getAllCheckedFilter());
                AdministrativePenaltiesFilterDialog.newInstance(mFilter, filterParam)
                        .setOnConfirmClickListener(param -> {
                            mFilterParam = param;
                            // The dialog's checked filters and the seven fields the dialog covers
                            // are passed to dropUnchecked, so the advance-search conditions can be
                            // brought in line with what was left checked. Other fields, such as
                            // keywords, dates and amounts, are not in that list.
                            if (mAdvanceParam != null) {
                                mAdvanceParam.dropUnchecked(param.checkedFilters,
                                        SearchFilterFieldEnum.zhuTiFenLei,
                                        SearchFilterFieldEnum.xingZhengChuFaDeZhongLei,
                                        SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan,
                                        SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen,
                                        SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi,
                                        SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu,
                                        SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie);
                            }
                            // Passing false rebuilds the chips but keeps the mFilterParam just set
                            // by the dialog.
                            setSearchFilter(false);
                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .setOnResetClickListener(() -> {
                            // Reset clears both sources, so chips that came from advance search
                            // disappear as well.
                            mFilterParam = null;
                            mAdvanceParam = null;
                            setSearchFilter(false);
                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .showDialog(getSupportFragmentManager());
            }
        });//setOnLeftViewClickListener
        //保存筛选标准按钮
        mBinding.firstLineMarginFlowLayout.setOnRightViewClickListener(v -> {
            // Builds two parallel forms of the current conditions: a readable title (titleBuilder)
            // and a keyed short record (shortParamBuilder). Each is filled field by field in the
            // same order, and both are saved together with the live request from getReqParam.
            List<CheckedFilter> checkedFilters = getAllCheckedFilter();
            SearchRecordTitleBuilder titleBuilder = new SearchRecordTitleBuilder(checkedFilters);
            // The second argument tells the short record whether the conditions come from an
            // advance search.
            SearchRecordCustomBuilder shortParamBuilder = new SearchRecordCustomBuilder(checkedFilters, mAdvanceParam != null && mAdvanceParam.isAdvance);
            //主题分类
            titleBuilder.append("主题分类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
            shortParamBuilder.append("subjects", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei));
            //行政处罚种类
            titleBuilder.append("行政处罚种类", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeZhongLei));
            shortParamBuilder.append("categoryCodes", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeZhongLei));
            //行政处罚对象
            titleBuilder.append("行政处罚对象", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDuiXiang));
            shortParamBuilder.append("counterpartType", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDuiXiang));
            //执法机关
            titleBuilder.append("行政处罚的实施机关", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan));
            shortParamBuilder.append("adminOrgCodes", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan));
            {
                //注意：数据结构不同，要分开处理
                // 行政处罚执法的地域范围
                String str = "";//titleBuilder要用
                // Province, city and county selections are merged into one entry. Province items
                // get index "0", and city and county items both get index "1". For example,
                // province P and city C give the title text "P、C" and two maps with index 0 and 1.
                // Nothing is appended when no region is selected.
                List<Map<String, String>> listValues = new ArrayList<>();//shortParamBuilder要用
                for (CheckedFilter filter : checkedFilters) {
                    String extraTag = null;
                    if (filter.filed == SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen) {
                        extraTag = "0";
                    } else if (filter.filed == SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi
                            || filter.filed == SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu) {
                        extraTag = "1";
                    }
                    if (extraTag != null) {
                        //用于titleBuilder
                        if (str.length() > 0) str += "、";
                        str += filter.text;
                        //用于shortParamBuilder
                        Map<String, String> map = new HashMap<>();
                        map.put("id", filter.id);
                        map.put("name", filter.text);
                        map.put("index", extraTag);
                        listValues.add(map);
                    }
                }
                // The district entry is skipped when no region is selected, unlike the date and
                // money entries below, which always append a list even when it is empty.
                if (EmptyUtils.isNotEmpty(str)) {
                    titleBuilder.append("行政处罚执法的地域范围", str);
                    shortParamBuilder.append("district", listValues);
                }
            }
            //处罚机关的执法级别
            titleBuilder.append("处罚机关的执法级别", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie));
            shortParamBuilder.append("districtLevelCodes", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie));
            {
                //注意：数据结构不同，要分开处理
                //行政处罚的日期
                String startValue = "";//titleBuilder要用
                String endValue = "";//titleBuilder要用
                String onlyValue = "";//titleBuilder要用
                String formatType = "";//shortParamBuilder要用
                //shortParamBuilder要用
                String idForDate = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDate);
                if (EmptyUtils.isNotEmpty(idForDate)) {
                    formatType = "yyyy";
                    if (idForDate.endsWith("-*")) {
                        startValue = idForDate.replace("-*", "");
                    } else if (idForDate.startsWith("*-")) {
                        endValue = idForDate.replace("*-", "");
                    } else {
                        //只有一个值
                        onlyValue = idForDate.split("-")[0];
                    }
                }
                {
                    String textStart = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDateStart);
                    String textEnd = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDateEnd);
                    //重新调整时间格式
                    if (EmptyUtils.isNotEmpty(textStart) || EmptyUtils.isNotEmpty(textEnd)) {
                        formatType = "yyyy-MM-dd";
                        startValue = textStart;
                        endValue = textEnd;
                        onlyValue = null;
                    }
                }
                // Each bound that is present becomes one map tagged by data as start, end or none,
                // and carries the format type.
                List<Map<String, String>> listValues = new ArrayList<>();//shortParamBuilder要用
                if (EmptyUtils.isNotEmpty(startValue)) {
                    titleBuilder.append("开始时间", startValue);
                    //shortParamBuilder要用
                    Map<String, String> item = new HashMap<>();
                    item.put("id", startValue);
                    item.put("name", startValue);
                    item.put("data", "start");
                    item.put("type", formatType);
                    listValues.add(item);
                }
                if (EmptyUtils.isNotEmpty(endValue)) {
                    titleBuilder.append("结束时间", endValue);
                    //shortParamBuilder要用
                    Map<String, String> item = new HashMap<>();
                    item.put("id", endValue);
                    item.put("name", endValue);
                    item.put("data", "end");
                    item.put("type", formatType);
                    listValues.add(item);
                }
                if (EmptyUtils.isNotEmpty(onlyValue)) {
                    titleBuilder.append("时间", onlyValue);
                    //shortParamBuilder要用
                    Map<String, String> item = new HashMap<>();
                    item.put("id", onlyValue);
                    item.put("name", onlyValue);
                    item.put("data", "none");
                    item.put("type", formatType);
                    listValues.add(item);
                }
                shortParamBuilder.append("time", listValues);
            }
            {
                //罚没总金额
                //注意：数据结构不同，要分开处理
                String startValue = "";//titleBuilder要用
                String endValue = "";//titleBuilder要用
                String onlyValue = "";//titleBuilder要用
                String startText = "";//titleBuilder要用
                String endText = "";//titleBuilder要用
                String onlyText = "";//titleBuilder要用
                // Amounts use the same id forms as years, but the display text comes from
                // DataMapUtil.convertAmountForShow applied to the whole id. Unlike the date, a
                // single value keeps the whole id rather than being split.
                String idForTotalMoney = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.faMoZongJinE);
                if (EmptyUtils.isNotEmpty(idForTotalMoney)) {
                    if (idForTotalMoney.endsWith("-*")) {
                        startValue = idForTotalMoney.replace("-*", "");
                        startText = DataMapUtil.convertAmountForShow(idForTotalMoney);
                    } else if (idForTotalMoney.startsWith("*-")) {
                        endValue = idForTotalMoney.replace("*-", "");
                        endText = DataMapUtil.convertAmountForShow(idForTotalMoney);
                    } else {
                        //只有一个值
                        onlyValue = idForTotalMoney;
                        onlyText = DataMapUtil.convertAmountForShow(idForTotalMoney);
                    }
                }
                // A custom start or end amount replaces only its own side and drops the single
                // value; only the first filter of each field is read. For example, option "*-100"
                // plus a custom start of 50 keeps end 100 and sets start 50.
                List<CheckedFilter> checkedFilterList = CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.faMoZongJinEStart);
                if (EmptyUtils.isNotEmpty(checkedFilterList)) {
                    startValue = checkedFilterList.get(0).id;
                    startText = checkedFilterList.get(0).text;
                    onlyValue = null;
                    onlyText = null;
                }
                checkedFilterList = CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.faMoZongJinEEnd);
                if (EmptyUtils.isNotEmpty(checkedFilterList)) {
                    endValue = checkedFilterList.get(0).id;
                    endText = checkedFilterList.get(0).text;
                    onlyValue = null;
                    onlyText = null;
                }
                //组装数据
                List<Map<String, String>> listValues = new ArrayList<>();//shortParamBuilder要用
                if (EmptyUtils.isNotEmpty(startValue)) {
                    titleBuilder.append("开始金额", startText);
                    //shortParamBuilder要用
                    Map<String, String> item = new HashMap<>();
                    item.put("id", startValue);
                    item.put("name", startText);
                    item.put("data", "start");
                    listValues.add(item);
                }
                if (EmptyUtils.isNotEmpty(endValue)) {
                    titleBuilder.append("结束金额", endText);
                    //shortParamBuilder要用
                    Map<String, String> item = new HashMap<>();
                    item.put("id", endValue);
                    item.put("name", endText);
                    item.put("data", "end");
                    listValues.add(item);
                }
                if (EmptyUtils.isNotEmpty(onlyValue)) {
                    titleBuilder.append("罚没金额", onlyText);
                    //shortParamBuilder要用
                    Map<String, String> item = new HashMap<>();
                    item.put("id", onlyValue);
                    item.put("name", onlyText);
                    item.put("data", "none");
                    listValues.add(item);
                }
                shortParamBuilder.append("money", listValues);
            }
            //当事人名称
            titleBuilder.append("当事人名称", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dangShiRenMingChen));
            // The four free-text fields put their full filter list into the title but go through
            // appendFirstText for the short record.
            shortParamBuilder.appendFirstText("counterpart", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.dangShiRenMingChen));
            //统一社会信用代码
            titleBuilder.append("统一社会信用代码", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.tongYiSheHuiXinYongDaiMa));
            shortParamBuilder.appendFirstText("socCode", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.tongYiSheHuiXinYongDaiMa));
            //行政处罚依据
            titleBuilder.append("行政处罚依据", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaYiJu));
            shortParamBuilder.appendFirstText("penaltyBasis", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaYiJu));
            //行政处罚文号
            titleBuilder.append("行政处罚文号", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaWenHao));
            shortParamBuilder.appendFirstText("caseNo", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaWenHao));
            //执行保存操作
            SaveFilterUtils.save(this, this, new FilterSaveReq(titleBuilder, LibEnum.xzcf, getReqParam(), shortParamBuilder));
        });

        // Divider between result rows, inset 15dp from the start edge.
        MaterialDividerItemDecoration itemDecoration = new MaterialDividerItemDecoration(this, MaterialDividerItemDecoration.VERTICAL);
        itemDecoration.setDividerColor(getColor(R.color.line_color));
        itemDecoration.setDividerInsetStart(dip2px(15));
        mBinding.smartRecyclerView.getContentView().addItemDecoration(itemDecoration);

        //排序
        mBinding.tvSort.setText(mSortEnum.text);
        mBinding.tvSort.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Moves the popup left and up by the popup's shadow width plus 10dp; the same value is
            // used for both x and y.
            int offset = -SingleChoicePopWindow.getShadowWidth() - dip2px(10);
            SingleChoicePopWindow.newInstance(this, AdministrativePenaltiesSortEnum.getTexts())
                    .setDefaultCheckedPosition(mSortEnum.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        // The chosen row is mapped back to the enum by its text, so sort texts
                        // must be unique. The preselected row is the enum ordinal, which matches
                        // the list only while getTexts keeps declaration order.
                        mSortEnum = AdministrativePenaltiesSortEnum.valueTextOf(text);
                        mBinding.tvSort.setText(mSortEnum.text);
                        mPageNum = 1;
                        loadData(mPageNum);
                        return false;
                    }).showAsDropDown(mBinding.tvSort, offset, offset);
        });

        // Builds the first chips from the params parsed in initParams; passing false keeps
        // mFilterParam.
        setSearchFilter(false);
    }

    /**
     * Does nothing for a null or empty list; otherwise adds one chip per filter, in list order.
     */
    private void addFilters(List<CheckedFilter> filters) {
        if (EmptyUtils.isNotEmpty(filters)) {
            filters.stream().forEach(filter -> addFilter(filter));
        }
    }

    /**
     * Filters that are null or have empty text get no chip. The filter is stored as the chip's tag
     * so delFilter knows which condition to remove.
     */
    private void addFilter(CheckedFilter filter) {
        if (EmptyUtils.isNotNull(filter)
                && EmptyUtils.isNotEmpty(filter.text)) {
            LayoutSearchResultFilterBinding binding = LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            binding.tvText.setText(filter.text);
            binding.ivDel.setOnClickListener(v -> {
                delFilter(binding.getRoot());
            });
            binding.getRoot().setTag(filter);
            mBinding.firstLineMarginFlowLayout.addView(binding.getRoot());
        }
    }

    /**
     * Removing a chip removes its condition from both sources, then clears mFilter so the dialog
     * is not opened with stale options until the page-1 reload returns.
     */
    private void delFilter(View view) {
        Object tag = view.getTag();
        if (tag instanceof CheckedFilter) {
            // A view without a CheckedFilter tag is still removed and still triggers a reload;
            // only the parameter cleanup is skipped.
            CheckedFilter filter = (CheckedFilter) tag;
            removeCheckedFilter(filter);
        }
        mBinding.firstLineMarginFlowLayout.removeView(view);
        mFilter = null;
        mPageNum = 1;
        loadData(mPageNum);
    }

    /**
     * The same condition can sit in both sources, since each was seeded from the merged list, so
     * it is removed from each one that exists.
     */
    private void removeCheckedFilter(CheckedFilter checkedFilter) {
        if (mAdvanceParam != null) {
            mAdvanceParam.delParam(checkedFilter);
        }
        if (mFilterParam != null) {
            mFilterParam.delParam(checkedFilter);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created on the first call and reused afterwards, so its click listeners
        // are attached only once.
        if (mAdapter == null) {
            mAdapter = new AdministrativePenaltiesAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The more button builds Word, PDF and Excel entries for the same record and shows
                // them in one DownloadDialog.
                if (view.getId() == R.id.v_more) {
                    try {
                        AdministrativePenaltiesSearchResp.Item item = mAdapter.getItem(position);
                        List<FileInfo> datas = new ArrayList<>();
                        // Each '*' in the title becomes '_' before the title is used as the file
                        // title; for example "A*B" becomes "A_B". replaceAll takes a regex, so the
                        // star is escaped.
                        String title = item.title.replaceAll("\\*", "_");
                        String encid = item.encId;
                        // The id is URL-encoded once and shared by all three links. Any exception,
                        // such as a null title or id, is caught and printed, and then no dialog is
                        // shown.
                        encid = URLEncoder.encode(encid, "utf-8");
                        //WORD
                        String url = "https://xzcf.lawlib.example/api/www/case/exportCase2Word?ids=" + encid;
                        datas.add(new FileInfo(FileTypeEnum.WORD, title, url));
                        //PDF
                        url = "https://xzcf.lawlib.example/api/www/case/exportCase2PDF?ids=" + encid;
                        datas.add(new FileInfo(FileTypeEnum.PDF, title, url));
                        //EXCEL
                        {
                            // The Excel link also carries a fixed fields parameter, which the
                            // other two formats do not.
                            url = "https://xzcf.lawlib.example/api/www/case/exportCase2Excel?ids=" + encid + "&fields=1,2,3,4,5,6,7,8,9";
                            datas.add(new FileInfo(FileTypeEnum.EXCEL, title, url));
                        }
                        DownloadDialog.newInstance(datas, false).showDialog(getSupportFragmentManager());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return mAdapter;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens the detail page for the tapped row. The encoded id goes both into the page link
        // and as a separate argument, together with LibEnum.xzcf. Encoding errors are printed and
        // nothing opens.
        AdministrativePenaltiesSearchResp.Item item = mAdapter.getItem(position);
        try {
            String title = item.title;
            String encid = item.encId;
            encid = URLEncoder.encode(encid, "utf-8");
            String url = "https://m-v2.lawlib.example/page_administrativePenalty/administrativePenalty/administrativePenaltyContent?app=1&id=" + encid;
            MainBodyWebActivity.openH5(this, title, url, encid, LibEnum.xzcf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the request from the merged conditions on every call. It is used by loadData and by
     * the save handler, and leaves sort and paging unset.
     */
    private AdministrativePenaltiesSearchReq getReqParam() {
        AdministrativePenaltiesSearchReq req = new AdministrativePenaltiesSearchReq();
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();
        //高级搜索
        if (mAdvanceParam != null && mAdvanceParam.isAdvance) {
            req.searchMode = "2";
            req.searchType = "1";
        }
        if ("2".equals(req.searchType) || "2".equals(req.searchMode)) {
            req.content = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.keywords);
            req.title = req.content;
        }
        //主题分类
        String id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.zhuTiFenLei);
        if (id != null) {
            List<String> list = Utils.asList(id.split(","));
            if (EmptyUtils.isNotEmpty(list)) {
                req.subjects.addAll(list);
            }
        }
        //行政处罚的种类
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeZhongLei);
        if (id != null) {
            List<String> list = Utils.asList(id.split(","));
            if (EmptyUtils.isNotEmpty(list)) {
                req.categoryCodes.addAll(list);
            }
        }
        //行政处罚对象
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDuiXiang);
        // Only a single id is sent for this field; it is not split and may be null.
        req.counterpartType = id;
        //执法机关
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDeShiShiJiGuan);
        if (id != null) {
            List<String> list = Utils.asList(id.split(","));
            if (EmptyUtils.isNotEmpty(list)) {
                req.adminOrgCodes.addAll(list);
            }
        }
        //行政处罚执法的地域范围
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shen);
        if (EmptyUtils.isNotEmpty(id)) {
            req.districtProvinceCodes.addAll(Utils.asList(id.split(",")));
        }
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Shi);
        if (EmptyUtils.isNotEmpty(id)) {
            req.districtCityCodes.addAll(Utils.asList(id.split(",")));
        }
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaZhiFaDeDiYuFanWei_Qu);
        if (EmptyUtils.isNotEmpty(id)) {
            req.districtCountyCodes.addAll(Utils.asList(id.split(",")));
        }
        //处罚机关的执法级别
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.chuFaJiGuanDeZhiFaJiBie);
        if (EmptyUtils.isNotEmpty(id)) {
            List<String> list = Utils.asList(id.split(","));
            if (EmptyUtils.isNotEmpty(list)) {
                req.districtLevelCodes.addAll(list);
            }
        }
        //行政处罚的日期
        {
            //id格式：开始年份-*、*-结束年份，或者单个年份
            String id_for_date = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDate);
            if (EmptyUtils.isNotEmpty(id_for_date)) {
                req.dateFormatType = "yyyy";
                if (id_for_date.endsWith("-*")) {
                    //开始时间-*
                    req.startDate = id_for_date.replace("-*", "");
                } else if (id_for_date.startsWith("*-")) {
                    //*-结束时间
                    req.endDate = id_for_date.replace("*-", "");
                } else {
                    //只有一个值
                    req.startDate = id_for_date.split("-")[0];
                }
            }
            //自定义的开始、结束日期
            String text_for_date_start = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDateStart);
            String text_for_date_end = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaDateEnd);
            //重新调整时间格式
            if (EmptyUtils.isNotEmpty(text_for_date_start) || EmptyUtils.isNotEmpty(text_for_date_end)) {
                req.startDate = text_for_date_start;
                req.endDate = text_for_date_end;
                req.dateFormatType = "yyyy-MM-dd";
            }

        }


        //罚没总金额
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.faMoZongJinE);
        if (EmptyUtils.isNotEmpty(id)) {
            if (id.endsWith("-*")) {
                //开始金额-*
                req.startAmount = id.replace("-*", "");
            } else if (id.startsWith("*-")) {
                //*-结束金额
                req.endAmount = id.replace("*-", "");
            } else {
                //开始金额-结束金额
                req.startAmount = id.split("-")[0];
                req.endAmount = id.split("-")[1];
            }
        }
        id = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.faMoZongJinEStart);
        String id2 = CheckedFilter.getCheckedFiltersIdByField(checkedFilters, SearchFilterFieldEnum.faMoZongJinEEnd);
        // Custom amounts overwrite both bounds together, so a side that was not entered becomes
        // null.
        if (EmptyUtils.isNotEmpty(id) || EmptyUtils.isNotEmpty(id2)) {
            req.startAmount = id;
            req.endAmount = id2;
        }
        //当事人名称
        req.counterpart = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.dangShiRenMingChen);
        //统一社会信用代码
        req.socCode = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.tongYiSheHuiXinYongDaiMa);
        //行政处罚依据
        req.penaltyBasis = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaYiJu);
        //行政处罚文号
        req.caseNo = CheckedFilter.getCheckedFiltersTextByField(checkedFilters, SearchFilterFieldEnum.xingZhengChuFaWenHao);
        return req;
    }

    @Override
    protected void loadData(int page) {
        // Sort and paging are added on top of the shared request. The page size is fixed at 20,
        // and the LifecycleTransformer ties the call to this activity.
        AdministrativePenaltiesSearchReq req = getReqParam();
        req.asc = mSortEnum.value;
        req.current = page;
        req.size = 20;
        Observable observable = RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(req)).compose(new LifecycleTransformer<>(this));
        // The two branches differ only in that page 1 also shows a progress indicator through
        // ProgressTransformer; both observers handle the data the same way.
        if (page == 1) {
            observable.compose(new ProgressTransformer<>(this))
                    .subscribe(new FxRecyclerViewHttpObserver<Root<AdministrativePenaltiesSearchResp>, AdministrativePenaltiesSearchResp.Item>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {

                        @Override
                        public List<AdministrativePenaltiesSearchResp.Item> getListData(Root<AdministrativePenaltiesSearchResp> root) {
                            if (root.data != null) {
                                // Every response that has data overwrites mFilter and the result
                                // count; a null data field yields a null list.
                                mFilter = root.data.leftNav;
                                mBinding.tvResultCount.setText(getString(R.string.administrative_penalties_count_format, root.data.total));
                                return root.data.dataList;
                            }
                            return null;
                        }

                        @Override
                        public boolean isFirstPage() {
                            return page == 1;
                        }

                        @Override
                        public boolean hasMoreData(Root<AdministrativePenaltiesSearchResp> root) {
                            // More pages exist while the server total exceeds the adapter's item
                            // count. For example, total 45 with 40 rows loaded gives true. A null
                            // data field throws inside the try, and the result is false.
                            try {
                                if (root.data.total > mAdapter.getItemCount()) {
                                    return true;
                                }
                            } catch (Exception ignored) {
                            }
                            return false;
                        }
                    });
        } else {
            // Later pages reuse the same handling without a progress indicator.
            observable.subscribe(new FxRecyclerViewHttpObserver<Root<AdministrativePenaltiesSearchResp>, AdministrativePenaltiesSearchResp.Item>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {

                @Override
                public List<AdministrativePenaltiesSearchResp.Item> getListData(Root<AdministrativePenaltiesSearchResp> root) {
                    // Each response that has data overwrites mFilter and the count, just as on
                    // page 1.
                    if (root.data != null) {
                        mFilter = root.data.leftNav;
                        mBinding.tvResultCount.setText(getString(R.string.administrative_penalties_count_format, root.data.total));
                        return root.data.dataList;
                    }
                    return null;
                }

                @Override
                public boolean isFirstPage() {
                    return page == 1;
                }

                @Override
                public boolean hasMoreData(Root<AdministrativePenaltiesSearchResp> root) {
                    try {
                        if (root.data.total > mAdapter.getItemCount()) {
                            return true;
                        }
                    } catch (Exception ignored) {
                    }
                    return false;
                }
            });
        }
    }

    private List<CheckedFilter> getAllCheckedFilter() {
        // Returns a new list on each call. Dialog conditions are added before advance-search
        // conditions, and that order becomes the chip order and the order the builders see.
        List<CheckedFilter> checkedFilters = new UniqueList<>();
        if (mFilterParam != null) {
            checkedFilters.addAll(mFilterParam.checkedFilters);
        }
        if (mAdvanceParam != null) {
            checkedFilters.addAll(mAdvanceParam.checkedFilters);
        }
        return checkedFilters;
    }

    private void setSearchFilter(boolean clearFilter) {
        // mFilter is always cleared here, so the dialog stays closed until a reload brings new
        // options.
        mFilter = null;
        // True only when an advance search returns. That screen was seeded with every chip, so its
        // result already holds the dialog's conditions, and mFilterParam is dropped to avoid
        // keeping a second copy.
        if (clearFilter) {
            mFilterParam = null;
        }
        List<CheckedFilter> checkedFilters = getAllCheckedFilter();
        mBinding.firstLineMarginFlowLayout.removeAllItemViews();
        addFilters(checkedFilters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the advance-search request is handled. A cancelled search leaves all conditions and
        // the current list unchanged.
        switch (requestCode) {
            case mRequestCodeForSearch:
                if (resultCode == RESULT_OK) {
                    mAdvanceParam = BaseAdvanceSearchActivity.parseParam(data);
                    setSearchFilter(true);
                    mPageNum = 1;
                    loadData(mPageNum);
                }
                break;
        }
    }
}
