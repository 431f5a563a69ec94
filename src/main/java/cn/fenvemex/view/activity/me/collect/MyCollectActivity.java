/*
 * Shows the user's collected items as expandable groups (tags), each group holding child entries,
 * filled with two fixed groups of three sample children on every load. The adapter is created
 * lazily in getAdapter and bound to mListData, so loadData only refills that shared list and
 * notifies the adapter. The "new tag" button and the "rename" entry in a group's pop-up menu open
 * the same edit dialog. Which action the dialog performs depends on the position it receives: a
 * negative value means create, any other value means rename that group.
 */
package cn.fenvemex.view.activity.me.collect;

import android.view.View;
import android.widget.EditText;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMyCollectBinding;
import cn.fenvemex.entity.CollectGroupItem;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.MyCollectAdapter;
import cn.fenvemex.view.fragment.dialog.EditDialog;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;
import cn.fenvemex.view.widget.swipe.OnExpandItemChildClickSwipeWrapListener;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-我的收藏
 */
public class MyCollectActivity extends BaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter in getAdapter; loadData clears and refills this same
     * instance, so it must never be reassigned or the adapter would keep showing the old list.
     */
    private List<CollectGroupItem> mListData = new ArrayList<>();
    private MyCollectAdapter mAdapter;
    private ActivityMyCollectBinding mBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mBinding = ActivityMyCollectBinding.bind(root);
        setTitle(R.string.my_collect);
        // Passing -1 puts the shared edit dialog into "new tag" mode.
        mBinding.vNewTag.setOnClickListener(v->{
            ViewClickDelayUtil.clickDelay(v);
            showEditTagDialog(-1);
        });
    }

    /**
     * Position selects the mode: below zero means a new tag, otherwise a rename of the group at
     * that adapter position. The title and input label are chosen from that value, and the result
     * is only shown as a toast.
     */
    private void showEditTagDialog(int position){
        EditDialog editDialog = EditDialog.newInstance()
                .setTitle(position<0 ? R.string.new_tag : R.string.rename)
                .setInputLabel(position<0? R.string.rename : R.string.tag_name)
                .setInputHint(R.string.input_tag_hint)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new EditDialog.OnButtonClickListener() {
                    @Override
                    public boolean onButtonClick(EditDialog dialog, EditText input) {
                        // The input is trimmed before checking, so "   " counts as empty. In that
                        // case the hint is shown as a toast and true is returned to the dialog;
                        // non-empty input returns false.
                        String tagName = input.getText().toString().trim();
                        if(EmptyUtils.isEmpty(tagName)){
                            Toast.show(input.getHint());
                            return true;
                        }
                        if(position<0) {
                            Toast.show("新建标签：" + tagName);
                        }else{
                            Toast.show("重命名标签：" + tagName);
                        }
                        return false;
                    }
                });
        editDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Opens a drop-down beside the group's "more" button with two actions. Delete only shows the
     * item text; rename reuses showEditTagDialog with this group's position.
     */
    private void showGroupMenuDialog(View v, int position){
        String[] menuNames = {
                getString(R.string.del_group),
                getString(R.string.rename)
        };
        SingleChoicePopWindow singleChoicePopWindow = SingleChoicePopWindow.newInstance(this,menuNames).setOnItemClickListener((pos, item) -> {
            // Actions are matched by their displayed text rather than by index; if both strings
            // were ever equal, the first branch would always win.
            if(menuNames[0].equals(item)){
                Toast.show(item);
            }else if(menuNames[1].equals(item)){
                showEditTagDialog(position);
            }
            return false;
        });
        // The x offset moves the pop-up left by its own width, then back by the shadow and 20dp.
        // Example: width 300px, shadow 10px, 20dp = 60px at density 3 gives x = -230px, and y =
        // -30 - 10 = -40px.
        singleChoicePopWindow.showAsDropDown(v,-singleChoicePopWindow.getWidth()+SingleChoicePopWindow.getShadowWidth()+dip2px(20),-dip2px(10)- SingleChoicePopWindow.getShadowWidth());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created only once; later calls return the same adapter with its listeners already
        // attached.
        if(mAdapter ==null){
            mAdapter = new MyCollectAdapter();
            mAdapter.setOnItemChildClickListener(new OnItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId() == R.id.v_more){
                        showGroupMenuDialog(view,position);
                    }
                    return false;
                }
            });
            mAdapter.setOnChildItemChildClickListener(new OnExpandItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int parentPosition, int position) {
                    // Tapping a child's content shows a toast and returns true; tapping its swipe
                    // delete view shows a different toast and returns false.
                    if(view.getId() == R.id.swipeContentView){
                        Toast.show("点击了收藏");
                        return true;
                    }else if(view.getId() == R.id.swipeDelView){
                        Toast.show("点击了删除");
                    }
                    return false;
                }
            });
            // Binds the shared list so that later changes made in loadData show up after
            // notifyDataSetChanged.
            mAdapter.setNewInstance(mListData);
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int pageNum) {
        // The page number is ignored: refresh and load-more are both ended at once, and the list
        // is rebuilt from scratch with two groups of three children. mAdapter is used directly, so
        // getAdapter must already have run.
        mSmartRecyclerView.finishLoadMore();
        mSmartRecyclerView.finishRefresh();
        mListData.clear();

        String[] groups = {"默认标签","汽车相关"};
        for(String group : groups) {
            CollectGroupItem groupItem = new CollectGroupItem();
            groupItem.name = group;
            groupItem.getChildren().addAll(Utils.getData(3));
            mListData.add(groupItem);
        }
        mAdapter.notifyDataSetChanged();
    }

}
