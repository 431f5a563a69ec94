/*
 * Numbered ranking list. The number label is coloured by rank from topsColor, its background is
 * the same colour at 0.2 alpha, and the content is rendered as HTML.
 */
package cn.fenvemex.view.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterFxCodeItemBinding;
import cn.fenvemex.http.resp.IdValue;
import cn.fenvemex.view.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.DisplayUtil;

public class FxCodeAdapter extends BaseQuickAdapter<IdValue, BaseViewHolder> {

    /**
     * Four colours. Ranks beyond the fourth reuse the last one.
     */
    public int[] topsColor = new int[]{Color.parseColor("#FE4E00"), Color.parseColor("#F48400"), Color.parseColor("#376AF7"), Color.parseColor("#999999")};

    public FxCodeAdapter() {
        super(R.layout.adapter_fx_code_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IdValue idValue) {
        AdapterFxCodeItemBinding binding = AdapterFxCodeItemBinding.bind(holder.getView(R.id.root));

        int position = getItemPosition(idValue);
        // The position selects the colour and is clamped to the last entry. For example, position
        // 1 takes the second colour, and position 7 takes the fourth.
        int color = position < topsColor.length ? topsColor[position] : topsColor[topsColor.length - 1];

        // The shown number is 1-based, so position 0 is labelled 1.
        binding.tvNo.setText(String.valueOf(position + 1));
        binding.tvNo.setTextColor(color);
        // The tint uses the rank colour with its alpha scaled by 0.2f.
        binding.tvNo.getDelegate().setBackgroundColor(DisplayUtil.changeAlpha(color, 0.2f));
        binding.tvContent.setHtml(idValue.value);
    }
}
