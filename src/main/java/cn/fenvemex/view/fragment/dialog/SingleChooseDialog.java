/*
 * Bottom sheet listing strings with one optionally checked; it closes when an item or the close
 * icon is tapped. newInstance packs the title, items and checked position into the arguments, and
 * onCreate reads them back. onViewCreated binds the title and a FilterItemAdapter, and an item tap
 * reports its position to the listener set through setOnItemClickListener.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogSingleChooseBinding;
import cn.fenvemex.view.adapter.FilterItemAdapter;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.OnItemClickListener;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import java.io.Serializable;
import java.util.List;

public class SingleChooseDialog extends BaseBottomSheetDialogFragment {

    private String mTitle;
    private List<String> mItems;
    private DialogSingleChooseBinding mBinding;
    private OnItemClickListener<Integer, Void> onItemClickListener;
    private int checkedPosition = -1;

    public static SingleChooseDialog newInstance(String title, List<String> items, int checkedPosition) {
        Bundle args = new Bundle();
        args.putString("title", title);
        // The cast requires a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        args.putSerializable("items", (Serializable) items);
        args.putInt("checkedPosition", checkedPosition);
        SingleChooseDialog fragment = new SingleChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments in onCreate lets the values survive a recreated fragment;
        // getArguments is non-null for instances built by newInstance.
        mTitle = getArguments().getString("title");
        mItems = (List<String>) getArguments().getSerializable("items");
        // Falls back to -1 when the key is missing.
        checkedPosition = getArguments().getInt("checkedPosition", -1);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_single_choose;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));

        mBinding = DialogSingleChooseBinding.bind(view);
        mBinding.tvTitle.setText(mTitle);
        mBinding.ivClose.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });

        // Spacings in pixels: 5 dp for topMargin and 15 dp for the other margins, both converted
        // through dip2px.
        int topMargin = DisplayUtil.dip2px(requireContext(), 5);
        int margin = DisplayUtil.dip2px(requireContext(), 15);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(0, topMargin, margin, margin, margin, margin);
        mBinding.recyclerview.addItemDecoration(itemDecoration);
        FilterItemAdapter adapter = new FilterItemAdapter();
        // The checked position is passed to the adapter before the items are set.
        adapter.setCheckedPosition(checkedPosition);
        adapter.setNewInstance(mItems);
        mBinding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Dismisses first, then reports the tapped position when a listener has been set
            // through setOnItemClickListener.
            dismissDialog();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Chainable; the listener is read at tap time, so it can be set after the dialog is shown.
     */
    public SingleChooseDialog setOnItemClickListener(OnItemClickListener<Integer, Void> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

}
