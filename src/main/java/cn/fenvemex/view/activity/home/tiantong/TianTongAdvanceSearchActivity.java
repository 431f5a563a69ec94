/*
 * Builds the advanced-search form for the ttm library on top of the shared advanced-search screen.
 * It inflates an extra condition layout, fills six text fields and a case-source picker from the
 * incoming search parameters, and turns them back into filters when the base class asks. The
 * case-source options come from TianTongAnLiLaiYuanEnum and are built once into mAnLiLaiYuan, with
 * check marks restored from earlier filters. Later openings of the picker reuse that list, so
 * choices made in the dialog persist until the parameters are generated. Callers start it for a
 * result through open.
 */
package cn.fenvemex.view.activity.home.tiantong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutTianTongAdvanceSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.enumeration.TianTongAnLiLaiYuanEnum;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TianTongAdvanceSearchActivity extends BaseAdvanceSearchActivity {

    private LayoutTianTongAdvanceSearchBinding mBinding;
    /**
     * Case-source options, one per enum constant in enum order. Null until loadAnLiLaiYuan first
     * runs; afterwards it is reused, and its isChecked flags carry the user's picks into
     * generateAdvanceParam.
     */
    private List<ChooseItem> mAnLiLaiYuan;

    public static void open(BaseActivity activity, SearchParam param, int requestCode) {
        Intent intent = new Intent(activity, TianTongAdvanceSearchActivity.class);
        // A null param is replaced by an empty SearchParam, so the screen receives a parameter
        // object under this key whether or not the caller had one.
        intent.putExtra("key_advance_param", param == null ? new SearchParam() : param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getOtherConditionLayoutResId() {
        return R.layout.layout_tian_tong_advance_search;
    }

    @Override
    protected void clearAllEditFocus() {
        // The base fields are cleared first, then every extra text field, so none keeps focus when
        // the case-source picker opens.
        super.clearAllEditFocus();
        mBinding.etAnQingJianJie.clearFocus();
        mBinding.etWuShiYaoDian.clearFocus();
        mBinding.etFaYuanRenWei.clearFocus();
        mBinding.etAnLiSuoYin.clearFocus();
        mBinding.etBiaoQian.clearFocus();
        mBinding.etTianTongMaMuLu.clearFocus();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Builds the option list early without a callback. This lets generateAdvanceParam include
        // the restored case-source choices even if the picker is never opened.
        loadAnLiLaiYuan(false, null);
    }

    @Override
    protected void initOtherConditionView(View view) {
        mBinding = LayoutTianTongAdvanceSearchBinding.bind(view);

        mBaseAdvanceBinding.tvFullTextLabel.setText("副标题");

        // Each field is prefilled only from the checked filters whose field enum matches its own;
        // the case-source view below is filled the same way after its click handler is set.
        setFilterValue(mBinding.etAnQingJianJie, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.anQingJianJie));
        setFilterValue(mBinding.etWuShiYaoDian, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.wuShiYaoDian));
        setFilterValue(mBinding.etFaYuanRenWei, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.faYuanRenWei));
        setFilterValue(mBinding.etAnLiSuoYin, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.anLiSuoYin));
        setFilterValue(mBinding.etBiaoQian, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.biaoQian));
        setFilterValue(mBinding.etTianTongMaMuLu, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.tianTongMaMuLu));
        mBinding.tvAnLiLaiYuan.setOnClickListener(this::showAnLiLaiYuanDialog);
        setFilterValue(mBinding.tvAnLiLaiYuan, CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.anLiLaiYuan));
    }

    private void showAnLiLaiYuanDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        clearAllEditFocus();
        // Because the list is cached, the dialog edits the same ChooseItem objects each time, so
        // selections survive closing and reopening the picker.
        loadAnLiLaiYuan(true, res -> showChooseDialog(mBinding.tvAnLiLaiYuan, res, "案例来源", false));
    }

    private void loadAnLiLaiYuan(boolean loadDialog, DataRunnable<List<ChooseItem>> runnable) {
        // Cached path: the existing list, including any user edits, is returned without being
        // rebuilt from the search parameters.
        if (mAnLiLaiYuan != null) {
            if (runnable != null) {
                runnable.run(mAnLiLaiYuan);
            }
            return;
        }
        mAnLiLaiYuan = new ArrayList<>();
        for (TianTongAnLiLaiYuanEnum enumData : TianTongAnLiLaiYuanEnum.values()) {
            ChooseItem item = new ChooseItem(enumData.text, false, enumData);
            // The saved case-source filters are read for each constant. An option is checked only
            // when a saved filter matches both the constant's text and its value as id; a filter
            // with matching text but a different id leaves it unchecked. With no saved filters,
            // every item keeps isChecked false.
            List<CheckedFilter> checkedFilters = CheckedFilter.getCheckedFiltersByField(mSearchParam.checkedFilters, SearchFilterFieldEnum.anLiLaiYuan);
            if (EmptyUtils.isNotEmpty(checkedFilters)) {
                item.isChecked = checkedFilters.stream()
                        .filter(it -> TextUtils.equals(it.text, enumData.text) && TextUtils.equals(it.id, enumData.value))
                        .findAny().isPresent();
            }
            mAnLiLaiYuan.add(item);
        }
        if (runnable != null) {
            runnable.run(mAnLiLaiYuan);
        }
    }

    @Override
    protected List<CheckedFilter> generateAdvanceParam() {
        // Every text field adds a filter with a null id, even when its text is empty. Each
        // selected case source then adds one filter carrying the enum value as id and the enum
        // text.
        List<CheckedFilter> result = new ArrayList<>();
        result.add(new CheckedFilter(null, mBinding.etAnQingJianJie.getString(), SearchFilterFieldEnum.anQingJianJie));
        result.add(new CheckedFilter(null, mBinding.etWuShiYaoDian.getString(), SearchFilterFieldEnum.wuShiYaoDian));
        result.add(new CheckedFilter(null, mBinding.etFaYuanRenWei.getString(), SearchFilterFieldEnum.faYuanRenWei));
        result.add(new CheckedFilter(null, mBinding.etAnLiSuoYin.getString(), SearchFilterFieldEnum.anLiSuoYin));
        result.add(new CheckedFilter(null, mBinding.etBiaoQian.getString(), SearchFilterFieldEnum.biaoQian));
        result.add(new CheckedFilter(null, mBinding.etTianTongMaMuLu.getString(), SearchFilterFieldEnum.tianTongMaMuLu));
        // Only checked options contribute, in enum order. The cast relies on tag holding the enum
        // constant set in loadAnLiLaiYuan.
        if (EmptyUtils.isNotEmpty(mAnLiLaiYuan)) {
            List<ChooseItem> selected = mAnLiLaiYuan.stream()
                    .filter(it -> it.isChecked)
                    .collect(Collectors.toList());
            for (ChooseItem item : selected) {
                TianTongAnLiLaiYuanEnum tianTongAnJianLeiBieEnum = (TianTongAnLiLaiYuanEnum) item.tag;
                result.add(new CheckedFilter(tianTongAnJianLeiBieEnum.value, tianTongAnJianLeiBieEnum.text, SearchFilterFieldEnum.anLiLaiYuan));
            }
        }
        return result;
    }

    @Override
    protected void generateParam(String selectId) {
    }

    @Override
    protected String getHistoryCacheKey() {
        // History key handed to the base class, which keeps this screen's keyword history separate
        // from other libraries.
        return "key_history_keywords_TianTong";
    }

    @Override
    protected LibEnum getLib() {
        return LibEnum.ttm;
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords associationalWords) {
        super.onClickAssociationalWords(associationalWords);
        // After the base handling, a tapped suggestion opens a web page built from its dh value,
        // and dh is also passed as the next argument.
        MainBodyWebActivity.openH5(this, null,
                "https://m.app.example/page_identicalCode/identicalCode/identicalCodeContent?app=1&id=" + associationalWords.dh,
                associationalWords.dh, LibEnum.ttm);
    }

}
