/*
 * Builds the VIP purchase screen: a hidden, floating action bar with a custom title row pushed
 * down by the bar height, and a two-tab pager holding a personal fragment and an institution
 * fragment. initView must call initTab before showTab, because showTab sets the adapter on the
 * IndicatorViewPager that initTab creates. Two static helpers let the tab fragments add an item
 * decoration that draws a flag bitmap over one item of a RecyclerView. addFlag serves a
 * ServicesAdapter and matches ServicesEnum.flfg; addFlag2 serves a ServicesAdapter2 and matches
 * the item name.
 */
package cn.fenvemex.view.activity.me.permission;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityVipBuyBinding;
import cn.fenvemex.databinding.LayoutVipBugFlagBinding;
import cn.fenvemex.enumeration.ServicesEnum;
import cn.fenvemex.http.api.goods.GoodsListItem;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.adapter.PageIndicatorAdapter;
import cn.fenvemex.view.adapter.ServicesAdapter;
import cn.fenvemex.view.adapter.ServicesAdapter2;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class VIPBuyActivity extends BaseActivity {
    private ActivityVipBuyBinding mBinding;
    /**
     * Created in initTab and null until then, so showTab depends on initTab having run.
     */
    private IndicatorViewPager mIndicatorViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_buy;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = ActivityVipBuyBinding.bind(view);
        setActionBarFloat(true);
        hideActionBar();
        // The status area is made transparent so the page background shows through behind the
        // floating title row.
        getStateBar().setBackgroundColor(Color.TRANSPARENT);
        // The top margin is set to DisplayUtil.getBarHeight so the title row starts below that bar
        // and not underneath it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.llTitle.getLayoutParams();
        params.topMargin = DisplayUtil.getBarHeight(this);
        mBinding.llTitle.setLayoutParams(params);

        mBinding.ivBack.setOnClickListener(v -> finish());
        initTab();
        showTab();
    }

    protected void initTab() {
        mIndicatorViewPager = new IndicatorViewPager(mBinding.indicator, mBinding.viewPager);
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.indicator_bar);
        mBinding.indicator.setScrollBar(drawableBar);

        // getTextView is called for each tab item and picks the bold font when the position equals
        // the indicator's current item, otherwise the regular font. setColor and setSize take the
        // selected value first and the unselected one second: text_primary_on at size 16 versus
        // text_primary at size 15.
        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // The cast assumes the tab layout uses AppTextView; any other TextView type would
                // throw ClassCastException here.
                AppTextView textView = (AppTextView)super.getTextView(tabItemView, position);
                if (position == mBinding.indicator.getCurrentItem()) {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
                } else {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
                }
                // Requests layout so the width change caused by the new typeface is measured
                // again.
                textView.requestLayout();
                return textView;
            }
        }
                .setColor(ContextCompat.getColor(this, R.color.text_primary_on),
                        ContextCompat.getColor(this, R.color.text_primary))
                .setSize(16, 15);
        mBinding.indicator.setOnTransitionListener(onTransitionTextListener);
    }

    protected void showTab() {
        String[] tabs = new String[] {
                getString(R.string.role_personal),
                getString(R.string.role_institution),
        };
        // A raw List holds the two different fragment types; its order must match the tabs array,
        // personal first and institution second.
        List fragments = new ArrayList<>();
        fragments.add(VIPBuyPersonalFragment.newInstance());
        fragments.add(VIPBuyInstitutionFragment.newInstance().inflateLayout());
        PageIndicatorAdapter adapter = new PageIndicatorAdapter(getSupportFragmentManager(), this, fragments, tabs);
        mIndicatorViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (2), so both fragments stay alive when
        // switching tabs and the institution form keeps what was typed.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 法律法规 添加Flag
     */
    public static void addFlag(RecyclerView recyclerView){
        // onDrawOver runs after the children are drawn, so the flag sits on top of the item. For
        // each visible child the adapter item is looked up, and the adapter must be a
        // ServicesAdapter or the cast throws. The flag's left edge is placed at the child's
        // horizontal centre and its top 5dp below the child's top. For example, a child at left 40
        // with width 200 gets the flag at x = 140.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = parent.getChildAt(i);
                    int itemPosition = parent.getChildAdapterPosition(child);
                    ServicesEnum item = ((ServicesAdapter)parent.getAdapter()).getItem(itemPosition);
                    if (item == ServicesEnum.flfg){
                        // The flag layout is inflated and turned into a bitmap by
                        // DisplayUtil.cutView for each matching child on every draw pass.
                        Bitmap bitmap = DisplayUtil.cutView(LayoutVipBugFlagBinding.inflate(LayoutInflater.from(recyclerView.getContext())).getRoot());
                        c.drawBitmap(bitmap, child.getLeft() + child.getMeasuredWidth() / 2,
                                child.getTop() + DisplayUtil.dip2px(recyclerView.getContext(), 5),null);
                    }
                }
            }
        });
    }

    /**
     * 机构版 - 法律法规 打上flag
     */
    public static void addFlag2(RecyclerView recyclerView){
        // Draws the same flag at the same offsets as addFlag, but the adapter must be a
        // ServicesAdapter2 and the match is by name. Names that are null or empty are excluded
        // before contains is called on the literal text.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = parent.getChildAt(i);
                    int itemPosition = parent.getChildAdapterPosition(child);
                    GoodsListItem.Permission item = ((ServicesAdapter2)parent.getAdapter()).getItem(itemPosition);
                    if (EmptyUtils.isNotEmpty(item.name) && item.name.contains("法律法规")){
                        Bitmap bitmap = DisplayUtil.cutView(LayoutVipBugFlagBinding.inflate(LayoutInflater.from(recyclerView.getContext())).getRoot());
                        c.drawBitmap(bitmap, child.getLeft() + child.getMeasuredWidth() / 2,
                                child.getTop() + DisplayUtil.dip2px(recyclerView.getContext(), 5),null);
                    }
                }
            }
        });
    }
}
