/*
 * Binds HomeLibItem entries into tool tiles that show a name, an icon chosen by the current icon
 * type, and a corner badge. The badge drawable is fixed at construction. The marked items are kept
 * in mShowMarks and checked with contains on each bind, so whether the badge shows depends on the
 * items' equals. setIconType and setShowMarks redraw every tile. addShowMark and delShowMark only
 * edit the list, so callers must refresh afterwards for the change to appear.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterFxToolsItemBinding;
import cn.fenvemex.entity.HomeLibItem;
import cn.fenvemex.enumeration.FxToolsEnum;
import cn.fenvemex.utils.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeLibAdapter extends BaseQuickAdapter<HomeLibItem, BaseViewHolder> {

    /**
     * Drawable resource id put on every tile's badge view; only the badge's visibility differs per
     * item.
     */
    private int cornerMark;
    private FxToolsEnum.IconType iconType;

    private List<HomeLibItem> mShowMarks;

    public void setIconType(FxToolsEnum.IconType iconType) {
        this.iconType = iconType;
        notifyDataSetChanged();
    }

    public void setShowMarks(List<HomeLibItem> showMarks){
        this.mShowMarks =showMarks;
        notifyDataSetChanged();
    }
    /**
     * The list is created on first add, so marks can still be added after the list was never set
     * or was set to null.
     */
    public void addShowMark(HomeLibItem mark){
        if(this.mShowMarks ==null){
            this.mShowMarks =new ArrayList<>();
        }
        this.mShowMarks.add(mark);
    }
    public void delShowMark(HomeLibItem mark){
        if(EmptyUtils.isNotEmpty(mShowMarks)){
            this.mShowMarks.remove(mark);
        }
    }

    public HomeLibAdapter(int cornerMark, FxToolsEnum.IconType iconType) {
        super(R.layout.adapter_fx_tools_item);
        this.cornerMark=cornerMark;
        this.iconType=iconType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeLibItem item) {
        AdapterFxToolsItemBinding binding = AdapterFxToolsItemBinding.bind(baseViewHolder.getView(R.id.root));
        binding.root.setElevation(Integer.MAX_VALUE);
        binding.tvText.setText(item.getShowName());
        // Each item gives its own URL for the current iconType, so after setIconType every icon is
        // reloaded on the redraw.
        GlideUtils.showImageView(binding.ivIcon.getContext(),item.getIconUrl(this.iconType),
                binding.ivIcon);
        binding.ivCornerMark.setImageResource(cornerMark);


        if (EmptyUtils.isNotEmpty(mShowMarks) && mShowMarks.contains(item)) {
            binding.ivCornerMark.setVisibility(View.VISIBLE);
        } else {
            binding.ivCornerMark.setVisibility(View.GONE);
        }
    }


}
