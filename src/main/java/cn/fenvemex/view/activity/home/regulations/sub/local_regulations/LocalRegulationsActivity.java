/*
 * Drives the local regulations section of a law screen: an expandable list of four groups, one per
 * regulation category, each showing the first five search results for the current province and the
 * server's total count. A subclass calls showLocalRegulations with its binding; that replaces the
 * task tracker and calls refreshProvinceData. refreshProvinceData clears the groups and requests
 * the overall count. On the first call it also runs one search per group and loads the validity
 * dictionary used to label each entry. Each response marks its own task index on the shared
 * tracker, whose callback is hideProgressDialog.
 */
package cn.fenvemex.view.activity.home.regulations.sub.local_regulations;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawsGegulationsBinding;
import cn.fenvemex.databinding.AdapterLocalRegulationsChildrenBinding;
import cn.fenvemex.databinding.AdapterLocalRegulationsGroupBinding;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.Api;
import cn.fenvemex.http.api.foreignkey.GetDataReq;
import cn.fenvemex.http.api.foreignkey.GetDataResp;
import cn.fenvemex.http.api.foreignkey.ProvinceReq;
import cn.fenvemex.http.api.foreignkey.ProvinceResp;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsZyflSearchReq;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsZyflSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.ShiXiaoUtils;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.CountryLawActivity;
import cn.fenvemex.view.fragment.dialog.SingleChooseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MultiTaskMarkUtil;
import com.duxl.baselib.utils.SpanUtils;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public abstract class LocalRegulationsActivity extends CountryLawActivity {
    public static final boolean mHideProvince = true;
    private ActivityLawsGegulationsBinding binding;
    private LocalRegulationsAdapter mAdapter;
    private List<DictionaryEntity> listProvince;
    private DictionaryEntity currentProvince;

    /**
     * Replaced in showLocalRegulations by a tracker for seven indices: 1 for the call itself, 2
     * for the overall count, 3 to 6 for the four groups and 7 for the validity dictionary.
     */
    private MultiTaskMarkUtil mMultiTaskMarkUtil = new MultiTaskMarkUtil(8, this::hideProgressDialog);
    /**
     * Handed to the adapter by reference in initAdapter, so it is only refilled in place and never
     * reassigned.
     */
    private List<DictionaryEntity> mShiXiaoDirectory = new ArrayList<>();

    /**
     * Creates the adapter once, wires both click handlers and seeds one expanded group per Type,
     * leaving children empty until refreshProvinceData fills them.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new LocalRegulationsAdapter();
            // position is the group's adapter position and position2 the child's index inside that
            // group's children list.
            mAdapter.setOnChildItemClickListener((adapter, view, position2, position) -> {
                LocalRegulationsItem item = (LocalRegulationsItem) mAdapter.getItem(position);
                //noinspection SuspiciousMethodCalls
                LocalRegulationsItem.Child child = item.getChildren().get(position2);
                // Opens the child's regulation page in the web activity, keyed by its gid, with
                // its text as the title.
                MainBodyWebActivity.openH5(this, child.text,
                        "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=2&id="+child.gid, child.gid, LibEnum.dffl);
            });
            mAdapter.setOnItemChildClickListener(this::onItemChildClick);
            mAdapter.setShiXiaoDirectory(mShiXiaoDirectory);
            List<LocalRegulationsItem> list = new ArrayList<>();
            for (Type type : Type.values()) {
                LocalRegulationsItem item = new LocalRegulationsItem();
                // province is skipped, so the list always holds exactly four groups, which is what
                // task indices 3 to 6 rely on.
                if (type == Type.province) {
                    continue;
                }
                item.groupName = type.desc;
                item.libid = type.id;
                item.setExpand(true);
                list.add(item);
            }
            mAdapter.setNewInstance(list);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LocalRegulationsItem item;
        // v_more is registered as a child click view in the adapter constructor, so this handler
        // only acts on the group's "more" button.
        if (view.getId() == R.id.v_more) {
                item = (LocalRegulationsItem) mAdapter.getItem(position);
                // libid always comes from a Type constant set in initAdapter, so valueOfId finds a
                // match here.
                Type type = Type.valueOfId(item.libid);
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", type);
                bundle.putSerializable("currentProvince", currentProvince);
                goActivity(MoreLocalRegulationsActivity.class, bundle);
        }
    }

    /**
     * Entry point for subclasses; isFirst controls whether the per-group lists and the validity
     * dictionary are loaded as well as the overall count.
     */
    protected void showLocalRegulations(ActivityLawsGegulationsBinding binding, boolean isFirst) {
        this.binding = binding;
        if (mAdapter == null) {
            initAdapter();
        }
        if (isFirst) {
            showProgressDialog();
            binding.llFilterSort.setVisibility(View.VISIBLE);
            binding.tvGroup.setVisibility(View.GONE);
            binding.tvSort.setVisibility(View.GONE);
            binding.tvCity.setVisibility(View.VISIBLE);
            binding.tvCity.setText("");
            binding.smartRecyclerView.getContentView().setAdapter(mAdapter);
            binding.tvCity.setOnClickListener(this::onCityClick);
            binding.llFilterSort.setVisibility(View.GONE);
            binding.tvCity.setVisibility(View.GONE);
        }

        // The old tracker is reset before being dropped, so any late response from an earlier
        // round only marks the discarded instance.
        mMultiTaskMarkUtil.resetComplete();
        mMultiTaskMarkUtil = new MultiTaskMarkUtil(7, this::hideProgressDialog);
        // Index 1 stands for this call itself and is marked at once, leaving indices 2 to 7 for
        // the requests started by refreshProvinceData.
        mMultiTaskMarkUtil.setComplete(1);

        refreshProvinceData(isFirst);
    }

    private void onProvinceListLoaded(boolean isFirst, List<DictionaryEntity> list) {
        mMultiTaskMarkUtil.setComplete(1);
        if (EmptyUtils.isNotEmpty(list)) {
            if (this.currentProvince == null) {
                DictionaryEntity cacheProvince = CacheManger.getCurrentProvince();
                if (cacheProvince != null) {
                    Optional<DictionaryEntity> find = list.stream().filter(entity -> TextUtils.equals(entity.dh, cacheProvince.dh) && TextUtils.equals(entity.sort_name, cacheProvince.sort_name)).findFirst();
                    if (find.isPresent()) {
                        this.currentProvince = find.get();
                    }
                }
            }
            if (this.currentProvince == null) {
                this.currentProvince = list.get(0);
            }
            CacheManger.saveCurrentProvince(this.currentProvince);
            refreshProvinceData(isFirst);
        }
    }

    private void refreshProvinceData(boolean isFirst) {
        // Clears every group's children and count first, so the list shows empty groups rather
        // than another province's results while the requests run.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            LocalRegulationsItem item = mAdapter.getItem(i);
            item.totalChildCount = 0;
            item.children.clear();
            if (item.libid == Type.province.id) {
                item.groupName = currentProvince.sort_name;
            }
        }
        mAdapter.notifyDataSetChanged();

        // A null libid asks for all categories at once; only the total is used. For example, 150
        // displays as "99+" and 42 as "42".
        loadDataList(null, resp -> {
            mMultiTaskMarkUtil.setComplete(2);
            if (resp != null) {
                int total = resp.total;
                if (total > 99) {
                    binding.vLocalRegulations.setValue("99+");
                } else {
                    binding.vLocalRegulations.setValue(String.valueOf(total));
                }
            }
        });

        // Non-first calls refresh only the overall count; the group lists and the dictionary are
        // requested only on the first call.
        if (!isFirst) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            LocalRegulationsItem item = mAdapter.getItem(i);
            // Groups 0 to 3 map to task indices 3 to 6; taskIndex is a fresh local per iteration,
            // so each callback marks its own index.
            int taskIndex = i + 3;
            loadDataList(item.libid, resp -> {
                mMultiTaskMarkUtil.setComplete(taskIndex);
                if (resp != null) {
                    item.totalChildCount = resp.total;
                    // An empty result still updates totalChildCount but leaves the children list
                    // cleared by the loop above.
                    if (EmptyUtils.isNotEmpty(resp.resultitem)) {
                        item.children.clear();
                        resp.resultitem.forEach(resultItem -> item.children.add(resultItem.asAdapterItem()));
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Index 7 follows the last group index, 6; if the dictionary is already loaded it is
        // marked without a request.
        loadShiXiaoDirectory(7);
    }

    private void onCityClick(View view) {
        loadProvince(list -> {
            if (EmptyUtils.isNotEmpty(list)) {
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    DictionaryEntity label = list.get(i);
                    // Compares references, so the current province is preselected only when it is
                    // the same object as an entry in this list; otherwise index 0 is preselected.
                    if (currentProvince == label) {
                        index = i;
                        break;
                    }
                }

                SingleChooseDialog.newInstance("切换省份", list.stream().map(entity -> entity.sort_name).collect(Collectors.toList()), index)
                        .setOnItemClickListener(new OnItemClickListener<Integer, Void>() {
                            @Override
                            public void onItemClick(Integer integer) {
                                // Picking the province already selected does nothing; a different
                                // one is cached and triggers a full reload with isFirst set to
                                // true.
                                if (currentProvince != list.get(integer)) {
                                    currentProvince = list.get(integer);
                                    CacheManger.saveCurrentProvince(currentProvince);
                                    refreshProvinceData(true);
                                }
                            }
                        })
                        .showDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * Serves the cached list when it is non-empty; otherwise fetches it once and caches it for
     * later calls.
     */
    private void loadProvince(DataRunnable<List<DictionaryEntity>> dataRunnable) {
        if (EmptyUtils.isNotEmpty(listProvince)) {
            dataRunnable.run(listProvince);
            return;
        }
        ProvinceReq req = new ProvinceReq();
        RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.foreignkey.Api.class)
                .getdataprovince(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<ProvinceResp>>(this) {
                    @Override
                    public void onSuccess(Root<ProvinceResp> t) {
                        if (t.data != null) {
                            listProvince = t.data.foreignkeylist;
                        }
                        // If the response has no data, the previous value of listProvince,
                        // possibly null, is passed on.
                        dataRunnable.run(listProvince);
                    }

                    @Override
                    public void onErrorLegacy(int code, String errmsg, Root<ProvinceResp> root) {
                        super.onErrorLegacy(code, errmsg, root);
                        // On failure the callback gets null, which onCityClick's emptiness check
                        // turns into showing no dialog.
                        dataRunnable.run(null);
                    }
                });
    }


    /**
     * Searches the first page of five results for one category, or for all when libid is null,
     * limited to the current province's dh when a province is set.
     */
    private void loadDataList(String libid, DataRunnable<LocalRegulationsZyflSearchResp> dataRunnable) {
        LocalRegulationsZyflSearchReq req = new LocalRegulationsZyflSearchReq();
        req.isadvsearch = "0";
        req.libid = libid;
        if (currentProvince != null) {
            req.fedpid = currentProvince.dh;
        }
        req.pagenum = 1;
        // Five matches both the number of children each group shows and the threshold at which
        // bindGroup shows the "more" button.
        req.pagesize = 5;
        RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.law_regulations.dffl.Api.class)
                .search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<LocalRegulationsZyflSearchResp>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonResultListResp<LocalRegulationsZyflSearchResp>> t) {
                        // A null callback is tolerated, so the request can be fired without a
                        // handler.
                        if (dataRunnable == null) {
                            return;
                        }
                        if (t.data != null) {
                            dataRunnable.run(t.data.resultlist);
                        } else {
                            dataRunnable.run(null);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String errmsg, Root<CommonResultListResp<LocalRegulationsZyflSearchResp>> root) {
                        super.onErrorLegacy(code, errmsg, root);
                        // Errors still report null so callers mark their task index and the
                        // tracker is not left waiting on a failed request.
                        if (dataRunnable != null) {
                            dataRunnable.run(null);
                        }
                    }
                });
    }

    /**
     * Loads the validity dictionary that the adapter uses to label each child; index is the
     * tracker slot to mark when done.
     */
    private void loadShiXiaoDirectory(int index) {
        if (EmptyUtils.isNotEmpty(mShiXiaoDirectory)) {
            mMultiTaskMarkUtil.setComplete(index);
            return;
        }
        GetDataReq req = new GetDataReq();
        req.xmlname = "dffl_shixiao_id";
        RetrofitManager.getInstance()
                .create(Api.class)
                .getdata(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<GetDataResp>>(this) {
                    @Override
                    public void onSuccess(Root<GetDataResp> t) {
                        if (t.data != null && EmptyUtils.isNotEmpty(t.data.foreignkeylist)) {
                            // Refilled in place because the adapter holds this same list object;
                            // on an empty or missing response the old contents are kept.
                            mShiXiaoDirectory.clear();
                            mShiXiaoDirectory.addAll(t.data.foreignkeylist);
                        }
                        mMultiTaskMarkUtil.setComplete(index);
                        // Rebinds all rows so children bound before the dictionary arrived get
                        // their validity labels.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorLegacy(int code, String errmsg, Root<GetDataResp> root) {
                        super.onErrorLegacy(code, errmsg, root);
                        // Marks the slot on failure too, so the tracker still reaches its last
                        // index and children are shown without labels.
                        mMultiTaskMarkUtil.setComplete(index);
                    }
                });
    }

    /**
     * One expandable group: libid is the Type id used for its search, and children holds at most
     * the first page of results.
     */
    public static class LocalRegulationsItem implements BaseExpandableAdapter.GroupItemEntity<LocalRegulationsItem.Child> {
        public String libid;
        public String groupName;
        private boolean groupIsExpand;
        public List<Child> children = new ArrayList<>();
        /**
         * The server's total for this category, which can exceed children.size(); it is shown in
         * the title and drives the "more" button.
         */
        public int totalChildCount;

        @Override
        public boolean isExpand() {
            return groupIsExpand;
        }

        public void setExpand(boolean groupIsExpand) {
            this.groupIsExpand = groupIsExpand;
        }

        @Override
        public List<Child> getChildren() {
            return children;
        }

        public static class Child {
            public String shixiao;
            public String gid;
            public String text;
            public String content;
        }
    }

    /**
     * Regulation categories: id is sent as libid in searches and desc is the group title.
     */
    public enum Type {
        dfxfg("010201_all", "地方性法规"),
        dfzfgz("010202_all", "地方政府规章"),
        dfsfwj("010203_all", "地方司法文件"),
        difgfxwj("010204_all", "地方规范性文件"),
        province("010205_all", "省份名称");

        public String id;
        public String desc;

        Type(String id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        public static Type valueOfId(String id) {
            // An id that matches no constant makes get() throw NoSuchElementException.
            return Arrays.stream(Type.values()).filter(type -> TextUtils.equals(type.id, id)).findAny().get();
        }
    }

    /**
     * Binds group headers and their child rows; the validity dictionary must be set through
     * setShiXiaoDirectory for labels to appear.
     */
    public static class LocalRegulationsAdapter extends BaseExpandableAdapter<LocalRegulationsItem, LocalRegulationsItem.Child> {
        private List<DictionaryEntity> mShiXiaoDirectory;

        public void setShiXiaoDirectory(List<DictionaryEntity> dirctory) {
            mShiXiaoDirectory = dirctory;
        }

        public LocalRegulationsAdapter() {
            super(R.layout.adapter_local_regulations_group, R.layout.adapter_local_regulations_children);
            addChildClickViewIds(R.id.v_more);
        }

        @Override
        protected void bindGroup(@NonNull View view, LocalRegulationsItem item, int position) {
            AdapterLocalRegulationsGroupBinding binding = AdapterLocalRegulationsGroupBinding.bind(view);
            // Title is the name plus the server total, for example a name followed by "(12)".
            binding.tvGroupName.setText(item.groupName + "(" + item.totalChildCount + ")");
            binding.tvGroupName.setOnClickListener(v -> {
                item.setExpand(!item.isExpand());
                notifyItemChanged(position);
            });
            // The divider is shown only while the group is collapsed.
            binding.vLine.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);
            // Shown when the total is five or more, the page size loadDataList requests; a total
            // of exactly five also shows it.
            binding.vMore.setVisibility(item.totalChildCount >= 5 ? View.VISIBLE : View.GONE);
        }

        @SuppressLint("RestrictedApi")
        @Override
        protected void onBindChildren(RecyclerView rv, LocalRegulationsItem item, int position) {
            super.onBindChildren(rv, item, position);
            // Set after super so the rounded background is applied to the child list once it has
            // been bound.
            rv.setBackgroundResource(R.drawable.shape_corner10_space_bg);
        }

        @Override
        protected void bindChild(RecyclerView rv, @NonNull View view, LocalRegulationsItem parent, int parentPosition, LocalRegulationsItem.Child entity, int position) {
            AdapterLocalRegulationsChildrenBinding binding = AdapterLocalRegulationsChildrenBinding.bind(view);
            // The last child's divider is hidden, so a group of three children shows two dividers.
            boolean isLast = position == parent.getChildren().size() - 1;
            bindChild(binding, entity, mShiXiaoDirectory, isLast);
        }

        /**
         * Static and fed the dictionary as a parameter, so it can bind a child row without an
         * adapter instance.
         */
        public static void bindChild(@NonNull AdapterLocalRegulationsChildrenBinding binding, LocalRegulationsItem.Child entity, List<DictionaryEntity> directory, boolean isLast) {
            DictionaryEntity label = getLabel(directory, entity.shixiao);
            if (label != null) {
                int color = ShiXiaoUtils.getLabelColor(label.dh);
                Bitmap label1 = ShiXiaoUtils.getLabel(binding.getRoot().getContext(), label.sort_name, color);
                SpanUtils utils = new SpanUtils()
                        .appendImage(label1, 2)
                        .appendSpace(DisplayUtil.dip2px(binding.getRoot().getContext(), 2.0F))
                        .append(Html.fromHtml(entity.text, Html.FROM_HTML_MODE_LEGACY));
                binding.tvText.setText(utils.create());
            } else {
                // Without a matching label the text is set as is, without HTML parsing.
                binding.tvText.setText(entity.text);
            }

            binding.tvContent.setText(entity.content);
            binding.vLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }

        /**
         * Returns the first entry whose dh equals id, or null when the list or id is empty or
         * nothing matches.
         */
        public static DictionaryEntity getLabel(List<DictionaryEntity> list, String id) {
            if (EmptyUtils.isNotEmpty(list) && EmptyUtils.isNotEmpty(id)) {
                Optional<DictionaryEntity> optional = list.stream().filter(entity -> TextUtils.equals(entity.dh, id)).findFirst();
                if (optional.isPresent()) {
                    return optional.get();
                }
            }
            return null;
        }
    }
}
