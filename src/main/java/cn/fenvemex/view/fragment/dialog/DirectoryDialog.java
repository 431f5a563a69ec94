package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogDirectoryBinding;
import cn.fenvemex.entity.BookDirectoryItem;
import cn.fenvemex.view.adapter.DirectoryAdapter;
import cn.fenvemex.view.widget.decoration.TimelineDecoration;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import java.util.List;

/**
 * Bottom sheet that lists BookDirectoryItem entries in a DirectoryAdapter with a
 * TimelineDecoration and forwards item taps to an OnItemClickListener. The list and listener are
 * kept in fields set by newInstance and the chainable setter, not in the arguments Bundle. The
 * dialog never dismisses itself on an item tap, so the listener decides whether to close it.
 */
public class DirectoryDialog extends BaseBottomSheetDialogFragment {

    private DialogDirectoryBinding mBinding;

    private OnItemClickListener mOnItemClickListener;
    private List<BookDirectoryItem> list;
    private DirectoryAdapter mAdapter;

    public static DirectoryDialog newInstance(List<BookDirectoryItem> list) {
        Bundle args = new Bundle();
        DirectoryDialog fragment = new DirectoryDialog();
        fragment.list = list;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_directory;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a list there is nothing to show, so the sheet closes before binding the layout
        // or wiring any views.
        if (list == null) {
            dismissDialog();
            return;
        }
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.bg_color));

        mBinding = DialogDirectoryBinding.bind(view);

        mBinding.vClose.setOnClickListener(view1 -> {
            ViewClickDelayUtil.clickDelay(view1);
            dismissDialog();
        });

        int padding = DisplayUtil.dip2px(requireContext(), 30);
        int lineWidth = DisplayUtil.dip2px(requireContext(), 3.5f);
        int lineMarginStart = DisplayUtil.dip2px(requireContext(), 15);
        // Decoration values: 30dp padding, a 3.5dp line, and a last argument of 15dp + 3.5dp =
        // 18.5dp.
        mBinding.recyclerview.addItemDecoration(new TimelineDecoration(requireContext(), padding, lineWidth, lineMarginStart + lineWidth));

        mAdapter = new DirectoryAdapter();
        mBinding.recyclerview.setAdapter(mAdapter);
        mAdapter.setNewInstance(list);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Reads the item from the adapter at the tapped position and passes the dialog along,
            // so the listener can dismiss it.
            BookDirectoryItem item = mAdapter.getItem(position);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, item, position);
            }
        });
    }

    /**
     * Returns this so it can be chained after newInstance; it can also be set after the view is
     * created, because each tap reads the field.
     */
    public DirectoryDialog setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(DirectoryDialog dialog, BookDirectoryItem item, int position);
    }
}
