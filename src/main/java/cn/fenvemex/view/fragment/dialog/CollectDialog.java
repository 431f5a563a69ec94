/*
 * Bottom sheet that lists tag entries from Utils.getData(3) in AdapterCollectTag. It opens an
 * EditDialog for creating a new tag, and its confirm action shows a toast and closes the sheet.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogCollectBinding;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.adapter.AdapterCollectTag;

import com.duxl.baselib.utils.ViewClickDelayUtil;

public class CollectDialog extends BaseBottomSheetDialogFragment {

    private DialogCollectBinding mBinding;

    @Override
    public int getResId() {
        return R.layout.dialog_collect;
    }

    @Override
    protected boolean useHalfHeight() {
        return false;
    }

    public static CollectDialog newInstance() {
        Bundle args = new Bundle();
        CollectDialog fragment = new CollectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = DialogCollectBinding.bind(view);
        // Create opens a nested EditDialog instead of closing this sheet, so the tag list stays
        // underneath.
        mBinding.vCreate.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            showCreateDialog();
        });
        AdapterCollectTag adapterCollectTag = new AdapterCollectTag();
        adapterCollectTag.setNewInstance(Utils.getData(3));
        mBinding.recyclerview.setAdapter(adapterCollectTag);
        // Confirm only shows a fixed toast text and dismisses; no tag selection is read from the
        // adapter here.
        mBinding.vConfirm.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            Toast.show("确认");
            dismissDialog();
        });
    }

    private void showCreateDialog() {
        // Uses the child fragment manager so the edit dialog belongs to this sheet. The cancel
        // button gets a null listener, which leaves its behavior to EditDialog, and the confirm
        // handler dismisses the edit dialog itself before returning false.
        EditDialog.newInstance()
                .setTitle(R.string.create_tag)
                .setInputLabel(R.string.tag_name)
                .setInputHint(R.string.input_tag_hint)
                .setOnButtonClickListener(R.string.cancel, null
                        , R.string.confirm, new EditDialog.OnButtonClickListener() {
                            @Override
                            public boolean onButtonClick(EditDialog editDialog, EditText inputTextView) {
                                editDialog.dismissDialog();
                                return false;
                            }
                        })
                .showDialog(getChildFragmentManager());
    }
}
