/*
 * Builds the national-law section of a laws-and-regulations screen as an abstract base activity.
 * showCountryLaw requests the overall count for a summary badge and, when asked, the first page of
 * up to five entries for each of the five law-library groups. Each group's entries get a second
 * request that flags which ones have related documents, and then each child starts its own
 * quote-statistics request. A validity dictionary is loaded once and shared with the adapter, and
 * a seven-slot task marker tracks the counted requests. Clicks open detail web pages or a "more"
 * list, and the quote-count and related-document tabs fetch their data lazily and cache it on the
 * child.
 */
package cn.fenvemex.view.activity.home.regulations.sub.country_law;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawsGegulationsBinding;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.LawRegulationsItem;
import cn.fenvemex.entity.QuoteStatisticsItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.GetDataReq;
import cn.fenvemex.http.api.foreignkey.GetDataResp;
import cn.fenvemex.http.api.law_regulations.gjfl.Api;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawGetXgResp;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawQuoteLinkResp;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawSearchReq;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.adapter.LawRegulationsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MultiTaskMarkUtil;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

import org.xml.sax.Attributes;

/**
 * 国家法律
 */
public abstract class CountryLawActivity extends BaseActivity {
    /**
     * Seven task slots: slot 1 is the overall total, slots 2 to 6 are the five Type groups (index
     * i + 2 for groups 0 to 4), and slot 7 is the validity dictionary; the callback hides the
     * progress dialog opened by showCountryLaw.
     */
    private MultiTaskMarkUtil mMultiTaskMarkUtil = new MultiTaskMarkUtil(7, () -> hideProgressDialog());

    /** 适配器 */
    private LawRegulationsAdapter mAdapter = null;

    /** 时效性字典表 数据集合 */
    private List<DictionaryEntity> mShiXiaoDirectory = new ArrayList<>();

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // 1.准备列表adapter数据层
        List<LawRegulationsItem> list = new ArrayList<>();
        // One group per Type, in enum order, so the adapter holds exactly five groups and group
        // position i maps to Type.values()[i]; groups start expanded with no children until
        // showCountryLaw fills them.
        for (Type type : Type.values()) {
            LawRegulationsItem item = new LawRegulationsItem();
            item.groupName = type.desc;
            item.libid = type.id;
            item.setExpand(true);
            list.add(item);
        }

        // 2.创建适配器
        mAdapter = new LawRegulationsAdapter();
        mAdapter.setOnChildItemClickListener((adapter, view, childPosition, groupPosition) -> {
            LawRegulationsItem item = mAdapter.getItem(groupPosition);
            LawRegulationsItem.Child child = item.getChildren().get(childPosition);
            String title = child.text;
            // The detail page is keyed only by the child's gid; onDirClick reuses the same base
            // link with an extra anchor parameter.
            String link = "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + child.gid;
            String gid = child.gid;
            MainBodyWebActivity.openH5(this, title, link, gid, LibEnum.zyfl);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, groupPosition) -> onItemChildClick(adapter, view, groupPosition));
        mAdapter.setShiXiaoDirectory(mShiXiaoDirectory);
        mAdapter.setNewInstance(list);

        mAdapter.setOnSubChildItemClickListener(new LawRegulationsAdapter.OnSubChildItemClickListener() {
            @Override
            public void onDirClick(LawRegulationsItem.Child child, String anchor) {
                String title = child.text;
                // Same detail link as a plain child click, with the anchor appended as maodian,
                // e.g. id=G1&maodian=A3.
                String link = "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + child.gid + "&maodian=" + anchor;
                String id = child.gid;
                // 定位
                MainBodyWebActivity.openH5(CountryLawActivity.this, title, link, id, LibEnum.zyfl);
            }

            @Override
            public void onQuoteClick(LawRegulationsItem.Child child, String href, Attributes attributes) {
                // 引用统计点击
                System.out.println("app.log: " + "引用统计点击# ------------------------");
                System.out.println("app.log: " + "引用统计点击# dataChild.text=" + child.text);
                System.out.println("app.log: " + "引用统计点击# href=" + href);
                // The attributes may be null, so they are logged only when present; they are used
                // for nothing but logging.
                if (EmptyUtils.isNotNull(attributes)) {
                    for (int i = 0; i < attributes.getLength(); i++) {
                        System.out.println("app.log: " + "点击链接#" + " " + attributes.getQName(i) + "=" + attributes.getValue(i));
                    }
                }

                String dataUrl = "https://m-v2.fenvemex.cn/page_other/other/link?titletype=%titleType%&gid=%gid%&tiao=0&anli=%anli%";
                // statuteGidCount is set by onQuoteTabClick. Until then an empty value is used,
                // because String.replace throws on a null replacement.
                dataUrl = dataUrl.replace("%gid%", child.gid).replace("%anli%", null == child.statuteGidCount ? "" : child.statuteGidCount);
                String url;
                // Case links are recognised by the href prefix: an href such as
                // "link.anli.html?count=3" yields titletype 案例, and every other href yields 国家法律;
                // gid and anli are filled the same way in both cases.
                if (href.startsWith("link.anli.html?count=")) {
                    url = dataUrl.replace("%titleType%", "案例");
                } else {
                    url = dataUrl.replace("%titleType%", "国家法律");
                }
                String title = child.text;
                WebViewActivity.open(CountryLawActivity.this, title, url);
            }

            @Override
            public void onQuoteTabClick(int groupPosition, int childPosition) {
                LawRegulationsItem item = mAdapter.getItem(groupPosition);
                LawRegulationsItem.Child child = item.getChildren().get(childPosition);
                // 获取引用统计链接
                if (null == child.statuteGidCount) {
                    getStatuteGidCount(child, groupPosition, childPosition);
                }
            }

            @Override
            public void onRelatedDocumentsTabClick(int groupPosition, int childPosition) {
                LawRegulationsItem item = mAdapter.getItem(groupPosition);
                LawRegulationsItem.Child child = item.getChildren().get(childPosition);
                // 获取相关文档数据
                if (null == child.relatedDocumentsList) {
                    getRelatedDocumentsList(child, groupPosition, childPosition);
                }
            }

            @Override
            public void onRelatedDocumentClick(CountryLawGetXgResp.RelatedDocument item) {
                item.openDetail(CountryLawActivity.this);
            }
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int groupPosition) {
        // Only the group's "more" view reacts; the group's libid is mapped back to its Type, which
        // is found because every libid comes from a Type id in initAdapter.
        if (view.getId() == R.id.v_more) {
            LawRegulationsItem item = (LawRegulationsItem) mAdapter.getItem(groupPosition);
            Type type = Type.valueOfId(item.libid);
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", type);
            goActivity(MoreCountryLawActivity.class, bundle);
        }
    }

    /**
     * 展示子列表项数据
     */
    protected void showCountryLaw(ActivityLawsGegulationsBinding binding, boolean isNeedChildTotalCount) {
        // Lazy creation lets showCountryLaw be called repeatedly; later calls reuse the adapter
        // and its group objects, which keeps getItemPosition below able to find them.
        if (null == mAdapter) {
            initAdapter();
        }
        // Without child counts, only the summary total is requested: no dialog is shown, the
        // adapter is not attached and the dictionary is not loaded.
        if (isNeedChildTotalCount) {
            showProgressDialog();
            binding.llFilterSort.setVisibility(View.GONE);
            binding.smartRecyclerView.getContentView().setAdapter(mAdapter);
        }
        // Clears the marks of a previous run so the slots are counted afresh.
        mMultiTaskMarkUtil.resetComplete();

        // 请求总数据
        loadDataList(null, resp -> {
            mMultiTaskMarkUtil.setComplete(1);
            if (null != resp) {
                int total = resp.total;
                // Caps the badge text: a total of 150 shows "99+", and 42 shows "42". A null
                // response leaves the previous value but still marks slot 1.
                if (total > 99) {
                    binding.vCountryLaw.setValue("99+");
                } else {
                    binding.vCountryLaw.setValue(String.valueOf(total));
                }
            }
        });
        if (!isNeedChildTotalCount) {
            return;
        }

        // 请求子列表项数据
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            LawRegulationsItem item = mAdapter.getItem(i);
            // i runs from 0 to 4, giving slots 2 to 6, so the group requests never clash with slot
            // 1 or slot 7.
            final int taskIndex = i + 2;
            loadDataList(item.libid, resp -> {
                mMultiTaskMarkUtil.setComplete(taskIndex);
                if (null != resp) {
                    // 请求成功
                    int total = resp.total;
                    item.totalChildCount = total;
                    // An empty result leaves any children from an earlier run in place, while
                    // totalChildCount is still updated.
                    if (EmptyUtils.isNotEmpty(resp.resultitem)) {
                        if (null == item.children) {
                            item.children = new ArrayList<>();
                        }
                        // Children are replaced, not appended, so a second call does not duplicate
                        // entries; pending getStatuteGidCount replies detect the replacement by
                        // identity.
                        item.children.clear();
                        resp.resultitem.forEach(result -> {
                            LawRegulationsItem.Child child = result.asAdapterItem();
                            item.children.add(child);
                            // 加载该项的统计数据
                            loadQuoteData(child);
                        });
                        // The group is looked up again because the list could have changed while
                        // the request ran; if it is no longer found, the whole list is refreshed.
                        int index = mAdapter.getItemPosition(item);
                        if (index >= 0) {
                            mAdapter.notifyItemChanged(index);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });
        }

        // 加载时效性方向数据
        loadShiXiaoDirectory(7);
    }

    /**
     * 加载数据
     *
     * @param libid 法规法律库Id
     */
    private void loadDataList(String libid, DataRunnable<CountryLawSearchResp> runnable) {
        // Always asks for the first page of up to five entries; a null libid searches across all
        // libraries and is used only for the total.
        CountryLawSearchReq req = new CountryLawSearchReq();
        req.isadvsearch = "0";
        req.libid = libid;
        req.pagenum = 1;
        req.pagesize = 5;
        RetrofitManager.getInstance().create(Api.class)
                .search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<CountryLawSearchResp>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonResultListResp<CountryLawSearchResp>> root) {
                        if (null == runnable) {
                            return;
                        }
                        // On a missing body or an error, the runnable gets null, which callers
                        // treat as failure while still marking their task slot.
                        if (root.data == null) {
                            runnable.run(null);
                            return;
                        }
                        // 加载完基础模块数据后，加载有无相关文档的数据
                        if (libid == null) {
                            runnable.run(root.data.resultlist);
                        } else {
                            loadHasFiles(root.data.resultlist, runnable);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<CommonResultListResp<CountryLawSearchResp>> root) {
                        super.onErrorLegacy(code, msg, root);
                        if (null != runnable) {
                            runnable.run(null);
                        }
                    }
                });
    }

    /**
     * 加载是否有相关文档的数据
     */
    private void loadHasFiles(CountryLawSearchResp searchResp, DataRunnable<CountryLawSearchResp> runnable) {
        // 将所有Id使用","分割合并
        String gids = null;
        if (null != searchResp && EmptyUtils.isNotEmpty(searchResp.resultitem)) {
            // Joins the page's gids, e.g. entries G1, G2 and G3 become "G1,G2,G3", so one request
            // covers the whole page.
            gids = searchResp.resultitem.stream().map(item -> item.gid).collect(Collectors.joining(","));
        }
        // With no gids there is nothing to check, so the search result is passed on unchanged.
        if (EmptyUtils.isEmpty(gids) && null != runnable) {
            runnable.run(searchResp);
            return;
        }

        // 加载相关文档Id列表
        RequestBody requestBody = new RequestBodyBuilder("gid", gids).build();
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.other.Api.class)
                .getxgjdlist(requestBody)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<List<String>>>(this) {
                    @Override
                    public void onSuccess(Root<List<String>> root) {
                        if (null != searchResp && EmptyUtils.isNotEmpty(searchResp.resultitem) && EmptyUtils.isNotEmpty(root.data)) {
                            searchResp.resultitem.forEach(item -> {
                                // The reply lists the gids that have related documents, so an
                                // entry is flagged only when its gid appears: a reply of [G2]
                                // flags only G2. An empty reply leaves the flags as they were.
                                item.showRelatedDocuments = root.data.contains(item.gid);
                            });
                        }

                        if (null != runnable) {
                            runnable.run(searchResp);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int errCode, String errMessage, Root<List<String>> root) {
                        super.onErrorLegacy(errCode, errMessage, root);
                        // A failure here also discards the search result that already loaded, and
                        // the group is reported as failed with null.
                        if (null != runnable) {
                            runnable.run(null);
                        }
                    }
                });
    }

    /**
     * 加载时效性方向数据
     */
    private void loadShiXiaoDirectory(int taskIndex) {
        // The dictionary is loaded once per activity; later calls only mark the slot.
        if (EmptyUtils.isNotEmpty(mShiXiaoDirectory)) {
            mMultiTaskMarkUtil.setComplete(taskIndex);
            return;
        }

        GetDataReq req = new GetDataReq();
        req.xmlname = "zyfl_shixiao_id";
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.foreignkey.Api.class)
                .getdata(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<GetDataResp>>(this) {
                    @Override
                    public void onSuccess(Root<GetDataResp> root) {
                        // Filled in place, so the list shared with the adapter stays the same
                        // object; an empty reply keeps the old contents.
                        if (null != root.data && EmptyUtils.isNotEmpty(root.data.foreignkeylist)) {
                            mShiXiaoDirectory.clear();
                            mShiXiaoDirectory.addAll(root.data.foreignkeylist);
                        }
                        mMultiTaskMarkUtil.setComplete(taskIndex);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorLegacy(int errCode, String errMessage, Root<GetDataResp> root) {
                        super.onErrorLegacy(errCode, errMessage, root);
                        // Errors still mark slot 7, so the task counts as finished.
                        mMultiTaskMarkUtil.setComplete(taskIndex);
                    }
                });
    }

    /**
     * 加载子列表项的统计数据
     */
    private void loadQuoteData(LawRegulationsItem.Child item) {
        RetrofitManager.getInstance()
                .create(Api.class)
                .getLawLinkTotal(item.gid)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CountryLawQuoteLinkResp>>(this) {
                    @Override
                    public void onSuccess(Root<CountryLawQuoteLinkResp> root) {
                        // Old statistics are replaced only when the reply has entries; an empty
                        // reply keeps what the child already had.
                        if (null != root.data && !EmptyUtils.isEmpty(root.data.getList())) {
                            item.getQuoteStatisticsList().clear();
                            for (CountryLawQuoteLinkResp.LinkListObject.LinkListItem linkItem : root.data.getList()) {
                                item.getQuoteStatisticsList().add(new QuoteStatisticsItem(linkItem));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 获取引用统计数据
     */
    private void getStatuteGidCount(LawRegulationsItem.Child item, final int groupPosition, final int childPosition) {
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("statuteId", item.gid)
                .build();
        RetrofitManager.getInstance()
                .create(Api.class)
                .getStatuteGidCount(requestBody)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<String>>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // 本次请求完后，原数据可能已变化
                        LawRegulationsItem parentItem = mAdapter.getItem(groupPosition);
                        List<LawRegulationsItem.Child> children = parentItem.getChildren();
                        if (children.size() <= childPosition) {
                            // 原子项的数据被移除
                            return;
                        }
                        LawRegulationsItem.Child child = children.get(childPosition);
                        // Compared by identity: showCountryLaw refills children with new objects,
                        // so a reply for a replaced child is dropped instead of being written onto
                        // its successor.
                        if (item != child) {
                            // 原子项已变更
                            return;
                        }
                        // A null body is stored as "" so the tab is not requested again and
                        // onQuoteClick gets an empty anli value.
                        if (null == root.data) {
                            item.statuteGidCount = "";
                        } else {
                            item.statuteGidCount = root.data;
                        }
                        mAdapter.notifyItemChanged(groupPosition);
                    }
                });
    }

    /**
     * 获取相关文档列表
     */
    private void getRelatedDocumentsList(LawRegulationsItem.Child item, final int groupPosition, final int childPosition) {
        // Requests up to 50 related documents in one page starting at pagenum 0; unlike the quote
        // count, no stale check is made, so the reply is written to the child captured at click
        // time.
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("gid", item.gid)
                .addParam("pagenum", 0)
                .addParam("pagesize", 50)
                .build();
        RetrofitManager.getInstance()
                .create(Api.class)
                .getxgjd(requestBody)
                .compose(new ProgressTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CountryLawGetXgResp>>(this) {
                    @Override
                    public void onSuccess(Root<CountryLawGetXgResp> root) {
                        if (null == root.data) {
                            return;
                        }
                        // resultMap is stored as it is; if it is null, the child stays unfetched
                        // and the next tab click retries.
                        item.relatedDocumentsList = root.data.resultMap;
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    // 法规法律库类型
    public enum Type {
        /**
         * code holds one or more comma-separated codes; FLLFJS covers both 01 and 02.
         */
        FLLFJS("010101_all", "01,02", "法律立法解释"),
        SFJS("010102_all", "03", "司法解释"),
        XZFG("010103_all", "04", "行政法规"),
        BMGZ("010104_all", "05", "部门规章"),
        /**
         * The code is empty, and "".split(",") yields one empty string, so valueOfCode("") returns
         * QTWJ.
         */
        QTWJ("010105_all", "", "其他文件");

        /**
         * 法规法律库Id
         */
        public String id;
        /**
         * 法规法律库的code
         */
        public String code;
        /**
         * 法规法律库描述
         */
        public String desc;

        Type(String id, String code, String desc) {
            this.id = id;
            this.code = code;
            this.desc = desc;
        }

        /**
         * 查找法规法律库类型
         *
         * @param id 法规法律库Id
         */
        public static Type valueOfId(String id) {
            // TextUtils.equals is null-safe, so a null or unknown id returns null rather than
            // throwing.
            return Arrays.stream(values())
                    .filter(item -> TextUtils.equals(item.id, id))
                    .findAny()
                    .orElse(null);
        }

        /**
         * 查找法规法律库类型
         *
         * @param code 法规法律库code
         */
        public static Type valueOfCode(String code) {
            // Each type's code list is split on commas and searched: "02" gives FLLFJS, "04" gives
            // XZFG and "99" gives null. No code appears in two types, so findAny has at most one
            // match.
            return Arrays.stream(values())
                    .filter(item -> Utils.asList(item.code.split(",")).contains(code))
                    .findAny()
                    .orElse(null);
        }
    }
}
