/*
 * Tool grid built from FxToolsEnum entries. The MORE entry uses a local icon. Every other entry
 * loads its icon through GlideUtils from a URL chosen by iconType. One corner-mark drawable, given
 * at construction, is shown only on entries contained in mShowMarks. setIconType and setShowMarks
 * refresh the whole list. addShowMark and delShowMark do not, so callers must notify after them.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterFxToolsItemBinding;
import cn.fenvemex.enumeration.FxToolsEnum;
import cn.fenvemex.utils.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FxToolsAdapter extends BaseQuickAdapter<FxToolsEnum, BaseViewHolder> {

    private FxToolsEnum.IconType iconType;//类型

    public void setIconType(FxToolsEnum.IconType iconType) {
        this.iconType = iconType;
        // Icon URLs depend on the type, so every row is redrawn.
        notifyDataSetChanged();
    }

    private int cornerMark;//角标
    private List<FxToolsEnum> mShowMarks;//显示角标条目

    /**
     * The list is stored as given. Later changes the caller makes to it show up on the next bind.
     */
    public void setShowMarks(List<FxToolsEnum> showMarks) {
        mShowMarks = showMarks;
        notifyDataSetChanged();
    }

    /**
     * The list is created on first use. There is no notify here.
     */
    public void addShowMark(FxToolsEnum fxToolsEnum) {
        if (mShowMarks == null) {
            mShowMarks = new ArrayList<>();
        }
        // Duplicates are allowed. List.remove(Object) drops one occurrence, so an entry added
        // twice stays marked after one delShowMark call.
        mShowMarks.add(fxToolsEnum);
    }

    /**
     * Does nothing when the list is null or empty. There is no notify here either.
     */
    public void delShowMark(FxToolsEnum fxToolsEnum) {
        if (EmptyUtils.isNotEmpty(mShowMarks)) {
            mShowMarks.remove(fxToolsEnum);
        }
    }

    public FxToolsAdapter(int cornerMark) {
        super(R.layout.adapter_fx_tools_item);
        this.cornerMark = cornerMark;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FxToolsEnum fxToolsEnum) {
        AdapterFxToolsItemBinding binding = AdapterFxToolsItemBinding.bind(holder.getView(R.id.root));
        binding.root.setElevation(Integer.MAX_VALUE);
        binding.tvText.setText(fxToolsEnum.textResId);
        // MORE always takes its local icon for the HOME_INSTITUTION type, whatever iconType is
        // set.
        if (fxToolsEnum == FxToolsEnum.MORE) {
            binding.ivIcon.setImageResource(fxToolsEnum.getIcon(FxToolsEnum.IconType.HOME_INSTITUTION));
        } else {
            GlideUtils.showImageView(binding.ivIcon.getContext(), fxToolsEnum.getIconUrl(iconType), binding.ivIcon);
        }

        // cornerMark is the drawable resource id from the constructor, and every row uses it.
        binding.ivCornerMark.setImageResource(cornerMark);//设置角标icon
        // The mark is shown only when the list is non-empty and contains this entry. Otherwise it
        // is hidden, which also resets recycled rows.
        if (EmptyUtils.isNotEmpty(mShowMarks) && mShowMarks.contains(fxToolsEnum)) {
            binding.ivCornerMark.setVisibility(View.VISIBLE);
        } else {
            binding.ivCornerMark.setVisibility(View.GONE);
        }
    }
}
