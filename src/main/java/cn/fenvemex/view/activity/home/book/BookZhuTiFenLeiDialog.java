/*
 * Shows a dialog with three fixed options, one of them highlighted. The caller sets the
 * highlighted index and an optional listener through chained setters before showing it. Tapping
 * any option closes the dialog and reports that option's index, 0 to 2. Its width is the screen
 * width less 120dp.
 */
package cn.fenvemex.view.activity.home.book;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogBookZhuTiFenLeiBinding;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.ui.dialog.BaseDialogFragment;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.widget.OnItemClickListener;

public class BookZhuTiFenLeiDialog extends BaseDialogFragment {
    private DialogBookZhuTiFenLeiBinding mBinding;
    /**
     * The highlighted index is read only in onViewCreated, so setCheckedPosition must be called
     * before the view is created to take effect.
     */
    private int mCheckedPosition = 0;

    private OnItemClickListener<Integer, Void> onItemClickListener;

    public BookZhuTiFenLeiDialog() {
    }

    public static BookZhuTiFenLeiDialog newInstance() {
        Bundle args = new Bundle();
        BookZhuTiFenLeiDialog fragment = new BookZhuTiFenLeiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_book_zhu_ti_fen_lei;
    }

    @Override
    public int getWidth() {
        // For example, a screen 360dp wide gives a dialog 240dp wide.
        return DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 120);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = DialogBookZhuTiFenLeiBinding.bind(view);
        AppTextView[] tvArray = {mBinding.v1, mBinding.v2, mBinding.v3};
        // The loop bound 3 matches the three views in tvArray.
        for (int i = 0; i < 3; i++) {
            tvArray[i].setTextColor(ContextCompat.getColor(getContext(), i == mCheckedPosition ? R.color.text_primary_on : R.color.text_primary));

            // A final copy of i lets each click lambda report its own index.
            final int position = i;
            tvArray[i].setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs; without a listener the tap
                // only closes it.
                dismissDialog();
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public BookZhuTiFenLeiDialog setCheckedPosition(int position) {
        this.mCheckedPosition = position;
        return this;
    }

    public BookZhuTiFenLeiDialog setOnItemClickListener(OnItemClickListener<Integer, Void> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
