/*
 * Shows the user's retrieval tags as expandable groups, each holding child rows, and lets the user
 * add or rename a tag through an edit dialog. The only data is built locally in loadData, which
 * takes no request and ignores the page number. loadData refills mListData in place and then
 * notifies the adapter, so new groups appear only while the adapter keeps the list it was given in
 * getAdapter. Tapping a group's more button opens a two-item popup, whose rename entry reopens the
 * edit dialog for that group's position. Swipe clicks on child rows only show toasts.
 */
package cn.fenvemex.view.activity.me.retrieval;

import android.view.View;
import android.widget.EditText;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMyRetrievalBinding;
import cn.fenvemex.entity.RetrievalGroupItem;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.MyRetrievalAdapter;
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
 * @Package cn.fenvemex.view.activity.me.retrieval
 */
public class MyRetrievalActivity extends BaseRecyclerViewActivity {

    /**
     * Bound in initView from the inflated layout; it stays null before that.
     */
    private ActivityMyRetrievalBinding mBinding;
    private MyRetrievalAdapter mAdapter;
    /**
     * The same list object is given to the adapter and is refilled by loadData, so it must not be
     * replaced by a new list.
     */
    private List<RetrievalGroupItem> mListData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_retrieval;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = ActivityMyRetrievalBinding.bind(view);
        setTitle(R.string.my_retrieval);
        mBinding.vNewTag.setOnClickListener((v) -> {
            ViewClickDelayUtil.clickDelay(v);
            // -1 tells showEditTagDialog to run in "new tag" mode rather than renaming an existing
            // group.
            showEditTagDialog(-1);
        });
    }

    /**
     * A negative position means a new tag and any other value means renaming the group at that
     * position, which picks both the title and the input label. The position is only used for that
     * choice and for the toast text, not to look up a group.
     */
    private void showEditTagDialog(int position) {
        EditDialog
                .newInstance()
                .setTitle(position < 0 ?R.string.new_tag :R.string.rename)
                .setInputLabel(position < 0 ?R.string.rename:R.string.tag_name)
                .setInputHint(R.string.input_tag_hint)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new EditDialog.OnButtonClickListener() {
                    @Override
                    public boolean onButtonClick(EditDialog dialog, EditText editText) {
                        String tagName = editText.getText().toString().trim();
                        // Input is trimmed first, so blank or all-space input counts as empty: the
                        // field's hint is shown as a toast and the callback returns true instead
                        // of false.
                        if (EmptyUtils.isEmpty(tagName)) {
                            Toast.show(editText.getHint());
                            return true;
                        }
                        if (position < 0) {
                            Toast.show("新建标签：" + tagName);
                        } else {
                            Toast.show("重命名标签：" + tagName);
                        }
                        return false;
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    private void showGroupMenuDialog(View v, int position) {
        String[] arrays = new String[]{
                getString(R.string.del_group),
                getString(R.string.rename)};
        SingleChoicePopWindow popWindow = SingleChoicePopWindow
                .newInstance(this, arrays)
                .setOnItemClickListener((p, text) -> {
                    // The choice is matched by label text rather than the index p, so the two
                    // labels must stay different strings.
                    if (arrays[0].equals(text)) {//删除分组
                        Toast.show(text);
                    } else if (arrays[1].equals(text)) {//重命名
                        showEditTagDialog(position);
                    }
                    return false;
                });
        // Moves the popup left by its own width, so it opens to the left of the anchor, then
        // shifts it back by the shadow plus 20dp and up by 10dp plus the shadow. Example: width
        // 300px, shadow 10px and 20dp = 60px give an x offset of -300 + 10 + 60 = -230px.
        popWindow.showAsDropDown(v,
                -popWindow.getWidth() + SingleChoicePopWindow.getShadowWidth() + dip2px(20),
                -dip2px(10) - SingleChoicePopWindow.getShadowWidth());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built only once, so the listeners and the data binding are set up a single time however
        // often this is called.
        if (mAdapter == null) {
            mAdapter = new MyRetrievalAdapter();
            mAdapter.setOnItemChildClickListener(new OnItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.v_more) {//more
                        showGroupMenuDialog(view, position);
                    }
                    return false;
                }
            });
            mAdapter.setOnChildItemChildClickListener(new OnExpandItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int groupPosition, int childPosition) {
                    // A tap on a child's content returns true, and a tap on its delete view
                    // returns false after the toast.
                    if (view.getId() == R.id.swipeContentView) {//检索
                        Toast.show("点击了检索");
                        return true;//拦截
                    }
                    if (view.getId() == R.id.swipeDelView) {//删除
                        Toast.show("点击了删除");
                    }
                    return false;
                }

            });
            mAdapter.setNewInstance(mListData);//用setNewInstance()绑定数据后，如果需要追加数据，就使用addData
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int pageNum) {
        // No request is made, so refresh and load-more are finished at once to stop both
        // indicators.
        mSmartRecyclerView.finishLoadMore();//加载更多完毕
        mSmartRecyclerView.finishRefresh();//刷新完毕
        // Clearing first keeps repeated refreshes from stacking duplicate groups.
        mListData.clear();

        String[] vsStrings = {"默认标签", "汽车相关"};
        for (int i = 0; i < vsStrings.length; i++) {//分组
            String groupTitle = vsStrings[i];
            RetrievalGroupItem groupItem = new RetrievalGroupItem();
            groupItem.name = groupTitle;
            //这里每个分组默认加载三个子项
            groupItem.getChildren().addAll(Utils.getData(3));//每个组循环加载数据
            mListData.add(groupItem);
        }
        // Uses mAdapter directly, so getAdapter must already have run, or this throws a
        // NullPointerException.
        mAdapter.notifyDataSetChanged();
    }

}
