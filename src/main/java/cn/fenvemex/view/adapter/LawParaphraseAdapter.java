/*
 * Shows law paraphrase search results as expandable groups. Each group shows an HTML title and the
 * first type-list entry, and its children are plain strings. Tapping a group reports the group
 * position through the adapter's own OnItemClickListener. In groups without children, taps on the
 * first-entry row are reported the same way. In groups with children, that row toggles the item's
 * expand flag, rebinds the group and turns the arrow. The expand state is stored on the
 * LawParaphraseItem itself, so it stays with the item.
 */
package cn.fenvemex.view.adapter;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterLawParaphraseChildrenBinding;
import cn.fenvemex.databinding.AdapterLawParaphraseGroupBinding;
import cn.fenvemex.entity.LawParaphraseItem;
import cn.fenvemex.http.api.law_paraphrase.LawParaphraseSearchResp;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

public class LawParaphraseAdapter extends BaseExpandableAdapter<LawParaphraseItem, String> {

    private OnItemClickListener mOnItemClickListener;

    public LawParaphraseAdapter() {
        super(R.layout.adapter_law_paraphrase_group, R.layout.adapter_law_paraphrase_children);
    }

    @Override
    protected void bindGroup(View view, LawParaphraseItem item, int pos) {
        AdapterLawParaphraseGroupBinding binding = AdapterLawParaphraseGroupBinding.bind(view);
        binding.tvTitle.setHtml(item.groupData.complete_title);
        binding.getRoot().setOnClickListener(listener->{
            ViewClickDelayUtil.clickDelay(listener);
            dispatchItemClick(pos);
        });
        binding.tvChild0.setText(getContent(item.groupData));
        // With no children the arrow is set INVISIBLE rather than GONE, so it still takes up its
        // layout space.
        if (EmptyUtils.isEmpty(item.getChildren())) {
            binding.llChild0.setOnClickListener((listener) -> {
                ViewClickDelayUtil.clickDelay(listener);
                dispatchItemClick(pos);
            });
            binding.ivMoreChild.setVisibility(View.INVISIBLE);
        } else {
            binding.ivMoreChild.setVisibility(View.VISIBLE);
            binding.llChild0.setOnClickListener((listener) -> {
                // Flip first, then rebind: the rebind applies the new line mode and final arrow
                // angle, while the animation runs from the old angle to the new one (90 when
                // collapsed, -90 when expanded).
                item.setExpand(!item.isExpand());
                notifyItemChanged(pos);
                if (item.isExpand()) {
                    animRotation(binding.ivMoreChild,90,-90);
                }else {
                    animRotation(binding.ivMoreChild,-90,90);

                }
            });
            // A collapsed group holds the first entry to one line with the arrow at 90; an
            // expanded group shows it in full with the arrow at -90.
            if (item.isExpand()) {
                binding.tvChild0.setSingleLine(false);
                binding.ivMoreChild.setRotation(-90);
            } else {
                binding.tvChild0.setSingleLine(true);
                binding.ivMoreChild.setRotation(90);
            }

        }
    }
    private void animRotation(View view,int from,int to){
        ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(300).start();
    }


    @Override
    protected void bindChild(RecyclerView recyclerView, View view, LawParaphraseItem item, int groupPosition, String parent, int childPosition) {
        AdapterLawParaphraseChildrenBinding binding = AdapterLawParaphraseChildrenBinding.bind(view);
        // The parameter named parent carries the child string itself, which becomes the row text.
        binding.tvContent.setText(parent);
    }

    private String getContent(LawParaphraseSearchResp.ResultItem item) {
        // Only the first entry is shown; an empty list gives an empty string.
        if (EmptyUtils.isNotEmpty(item.flsytypelist)) {
            return item.flsytypelist.get(0);
        }
        return "";
    }

    private void dispatchItemClick(int pos) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(pos);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
