/*
 * Runs a screen where the user chooses which tool modules are added and drags the added ones into
 * order. On start, loadModuleLib fills two lists from the server: added items, and visible items
 * not yet added. The edit button switches modes. In edit mode, item taps move entries between the
 * lists and long-press drag reorders the added list. A second tap calls save(), which renumbers
 * both lists and posts them to the server. The screen leaves edit mode only when that post
 * succeeds.
 */
package cn.fenvemex.view.activity.home;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityFxToolsBinding;
import cn.fenvemex.entity.HomeLibItem;
import cn.fenvemex.enumeration.FxToolsEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.home.Api;
import cn.fenvemex.http.api.home.HomeLibResp;
import cn.fenvemex.http.api.other.CustomerServerResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.adapter.HomeLibAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.widget.DragItemTouchCallback;
import cn.fenvemex.view.widget.SimpleClickableSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.SpanUtils;
import com.duxl.baselib.utils.ToastUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 法信工具页面
 *
 */
public class FxToolsActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Shows mAddedList with a delete icon. It is the only adapter whose RecyclerView accepts
     * drag-to-reorder.
     */
    private HomeLibAdapter mAddedAdapter;
    private HomeLibAdapter mNotAddAdapter;
    private DragItemTouchCallback mDragSortCallback;

    /**
     * The same list objects are handed to the adapters through setNewInstance, so each change made
     * here must be followed by a matching notify call on the owning adapter.
     */
    private List<HomeLibItem> mAddedList = new ArrayList<>();
    private List<HomeLibItem> mNotAddList = new ArrayList<>();
    private ActivityFxToolsBinding mBinding;
    private boolean isEdit = false;
    /**
     * Kept as a field rather than a local because the forEach lambdas in save() must increment it.
     */
    int sort_num;
    private AlertDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fx_tools;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = ActivityFxToolsBinding.bind(view);
        setTitle(R.string.fx_tools);

        mAddedAdapter = new HomeLibAdapter(R.mipmap.ic_delete, FxToolsEnum.IconType.HOME_INSTITUTION);
        mAddedAdapter.setOnItemClickListener(this);
        mAddedAdapter.setNewInstance(mAddedList);
        mBinding.recyclerviewAdded.setAdapter(mAddedAdapter);

        mNotAddAdapter = new HomeLibAdapter(R.mipmap.ic_add, FxToolsEnum.IconType.HOME_INSTITUTION);
        mNotAddAdapter.setOnItemClickListener(this);
        mNotAddAdapter.setNewInstance(mNotAddList);
        mBinding.recyclerviewNotAdd.setAdapter(mNotAddAdapter);

        // The first tap enters edit mode and turns the button into a save button. Later taps only
        // call save(), and the button returns to edit only from the save success callback, so a
        // failed save keeps the screen in edit mode.
        mBinding.tvEdit.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v, 300);
            if (isEdit) {
                save();
            } else {
                isEdit = true;
                mBinding.tvEdit.setText(R.string.save);
                resetAdapterState();
            }
        });

        // Swapping the two positions in mAddedList on every move keeps the backing list in the
        // exact order shown on screen. save() reads that order when it assigns sort_num.
        mDragSortCallback = new DragItemTouchCallback() {
            @Override
            public boolean onMove(int srcPosition, int targetPosition) {
                // 替换数据
                Collections.swap(mAddedList, srcPosition, targetPosition);
                mAddedAdapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            }

            @Override
            public void onBeginDrag(RecyclerView.ViewHolder holder) {
                super.onBeginDrag(holder);
                holder.itemView.setScaleX(1.1f);
                holder.itemView.setScaleY(1.1f);
            }

            @Override
            public void onFinishDrag(RecyclerView.ViewHolder holder) {
                super.onFinishDrag(holder);
                holder.itemView.setScaleX(1.0f);
                holder.itemView.setScaleY(1.0f);
            }
        };
        ItemTouchHelper touchHelper = new ItemTouchHelper(mDragSortCallback);
        touchHelper.attachToRecyclerView(mBinding.recyclerviewAdded);
        // Dragging stays off outside edit mode; resetAdapterState turns it on and off together
        // with isEdit.
        mDragSortCallback.setLongPressDragEnabled(false);
        loadModuleLib();
    }

    /**
     * Syncs drag and the per-item marks with isEdit. In edit mode each adapter gets its own new
     * list holding the same items in the same order, so later addShowMark calls do not change the
     * data lists. Leaving edit mode passes null to clear the marks.
     */
    private void resetAdapterState() {
        mDragSortCallback.setLongPressDragEnabled(isEdit);
        if (isEdit) {
            // The list is first filled with empty slots of the right size because Collections.copy
            // needs the destination to be at least as long as the source.
            ArrayList list = new ArrayList<>(Arrays.asList(new FxToolsEnum[mAddedList.size()]));
            Collections.copy(list, mAddedList);
            mAddedAdapter.setShowMarks(list);

            list = new ArrayList<>(Arrays.asList(new FxToolsEnum[mNotAddList.size()]));
            Collections.copy(list, mNotAddList);
            mNotAddAdapter.setShowMarks(list);
        } else {
            mAddedAdapter.setShowMarks(null);
            mNotAddAdapter.setShowMarks(null);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing outside edit mode.
        if (!isEdit) return;
        if (adapter == mAddedAdapter) {
            // Removing an added item is always allowed. The item is appended to the end of the
            // not-added list and marked there.
            HomeLibItem tool = mAddedList.remove(position);
            mAddedAdapter.notifyItemRemoved(position);

            mNotAddList.add(tool);
            mNotAddAdapter.addShowMark(tool);
            mNotAddAdapter.notifyItemInserted(mNotAddAdapter.getItemCount() - 1);
        } else {
            // Adding needs two checks, app upgrade first and then permission. A failed check
            // leaves both lists unchanged.
            HomeLibItem tool = mNotAddList.get(position);
            if (tool.needUpgradeApp()) {
                ToastUtils.show(R.string.need_upgrade_module);
                return;
            }
            //没有权限的加到未添加栏目，也无法点击添加
            if (!tool.hasPower()) {
                show400Dialog();
                return;
            }
            mNotAddList.remove(position);
            mNotAddAdapter.notifyItemRemoved(position);

            mAddedList.add(tool);
            mAddedAdapter.addShowMark(tool);
            // The new item is appended last, so its index is the new list size minus one.
            mAddedAdapter.notifyItemInserted(mAddedList.size() - 1);

        }
    }

    /**
     * Builds and shows a dialog saying the user has no permission for the tool. The message
     * includes the customer service phone number, which the user can tap.
     */
    private void show400Dialog() {
        Paint paint = new Paint();
        paint.setTextSize(this.dip2px(15));
        paint.setTypeface(FontUtil.getTypeFace(this, FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
        // The width of two characters at 15dp in the dialog font is used as the first-line indent
        // of the message.
        float width = paint.measureText("两字");

        final String phone;
        CustomerServerResp customerServer = (CustomerServerResp) mMainViewModel.getCustomerServer().getValue();
        // When no customer service data has loaded, the number is empty and the dial link still
        // opens the dialer with an empty tel: URI.
        if (customerServer != null) phone = customerServer.telephone;
        else phone = "";
        SpannableStringBuilder ssb = new SpanUtils()
                .append(getString(R.string.no_authority_tools_msg2))
                .setLeadingMargin((int) width, 0)
                .append(phone)
                .setForegroundColor(getColor(R.color.text_primary_on))
                .setClickSpan(new SimpleClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);

                        // The dialog is closed 800 ms after the dialer launches. The null check
                        // covers a dialog that was already dismissed in that time.
                        Dispatch.I.postUIDelayed(() -> {
                            if (dialog != null) dialog.dismissDialog();
                        }, 800);
                    }
                })
                .create();
        dialog = (AlertDialog) AlertDialog.newInstance()
                .setMessage(ssb)
                .setOnButtonClickListener(R.string.close, d -> d.dismissDialog())
                .setOnDismissListener(fragment -> dialog = null);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Runs once from initView. It appends to the lists without clearing them, so calling it again
     * would duplicate entries.
     */
    private void loadModuleLib() {
        RequestBodyBuilder builder = new RequestBodyBuilder()
                .addParam("appType", "android")
                //当前客户端版本号
                .addParam("versionCode", 45);

        RetrofitManager.getInstance()
                .create(Api.class)
                .list(builder.build())
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<HomeLibResp>>(this) {
                    @Override
                    public void onSuccess(Root<HomeLibResp> t) {
                        try {
                            // Both lists are ordered by the server's sort_num. Items that are
                            // neither added nor visible(1) go into neither list. Any exception
                            // while filtering is printed and the lists stay as they were.
                            if (EmptyUtils.isNotEmpty(t.data.libindex)) {
                                mAddedList.addAll(t.data.libindex.stream()
                                        .filter(HomeLibItem::isAdded).collect(Collectors.toList()));
                                mAddedList.sort(Comparator.comparingInt(a -> a.sort_num));
                                mAddedAdapter.notifyDataSetChanged();

                                mNotAddList.addAll(t.data.libindex.stream()
                                        .filter(item -> item.isVisible(1) && !item.isAdded()).collect(Collectors.toList()));
                                mNotAddList.sort(Comparator.comparingInt(a -> a.sort_num));
                                mNotAddAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Numbers the items by position across both lists, starting at 50 and rising by 10. For
     * example, with two added and one not-added item, the added items get 50 and 60 with type 2,
     * and the not-added item gets 70 with type 3. The request carries copy4Save copies of every
     * item.
     */
    private void save() {
        sort_num = 40;
        final HomeLibResp partnerIndexResp = new HomeLibResp();
        partnerIndexResp.libindex = new ArrayList<>();
        mAddedList.forEach(item -> {
            item.type = 2;
            // Pre-increment: sort_num becomes 50 before its first use.
            item.sort_num = (sort_num += 10);
        });
        partnerIndexResp.libindex.addAll(mAddedList.stream().map(HomeLibItem::copy4Save).collect(Collectors.toList()));

        mNotAddList.forEach(item -> {
            item.type = 3;
            item.sort_num = (sort_num += 10);
        });
        partnerIndexResp.libindex.addAll(mNotAddList.stream().map(HomeLibItem::copy4Save).collect(Collectors.toList()));

        RetrofitManager.getInstance()
                .create(Api.class)
                .save(partnerIndexResp)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> t) {
                        // The screen leaves edit mode only after the server confirms, so drag and
                        // marks stay on until the save has gone through.
                        isEdit = false;
                        mBinding.tvEdit.setText(R.string.edit);
                        resetAdapterState();
                        Toast.show("保存成功");
                    }
                });
    }


}
