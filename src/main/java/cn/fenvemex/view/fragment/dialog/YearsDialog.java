/*
 * A bottom sheet that lists the sort_name of each year entry in a FilterItemAdapter, with one
 * position pre-checked. Tapping an item dismisses the sheet and passes the matching
 * DictionaryEntity to the listener. The years list is kept only in a field, never in the bundle,
 * so a recreated instance finds it null and closes itself at once.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogYearsBinding;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.view.adapter.FilterItemAdapter;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.OnItemClickListener;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import java.util.List;
import java.util.stream.Collectors;

public class YearsDialog extends BaseBottomSheetDialogFragment {

    private DialogYearsBinding         mBinding;
    private List<DictionaryEntity>     years;
    private int                        checkedPosition = -1;
    private OnItemClickListener<DictionaryEntity, Void> onItemClickListener;

    public static YearsDialog newInstance(List<DictionaryEntity> years,int checkedPosition) {
        YearsDialog fragment = new YearsDialog();
        Bundle           bundle      = new Bundle();
        fragment.years = years;
        fragment.checkedPosition = checkedPosition;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_years;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null list closes the sheet before any view is bound or listener is set.
        if (years == null) {
            dismissDialog();
            return;
        }
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));
        mBinding = DialogYearsBinding.bind(view);
        mBinding.ivClose.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });
        // Five and fifteen dp are converted to pixels for the item decoration.
        int v = DisplayUtil.dip2px(requireContext(), 5f);
        int h = DisplayUtil.dip2px(requireContext(), 15f);
        mBinding.recyclerview.addItemDecoration(new CommonItemDecoration(0,v,h,h,h,h));
        FilterItemAdapter adapter = new FilterItemAdapter();
        adapter.setCheckedPosition(checkedPosition);
        // Mapping keeps the original order, so an adapter position indexes years directly, which
        // the click handler relies on.
        adapter.setNewInstance(years.stream().map(t -> t.sort_name).collect(Collectors.toList()));
        mBinding.recyclerview.setAdapter(adapter);
        // The sheet is dismissed before the callback, as in the close button, so the listener
        // receives the chosen entity while the sheet is closing.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            dismissDialog();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(years.get(position));
            }
        });
    }

    public YearsDialog setOnItemClickListener(OnItemClickListener<DictionaryEntity, Void> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
