/*
 * Editing screen for a document. It binds the layout, applies a soft-input helper to the window,
 * and wires a button that moves the cursor in the content field to the end of its text.
 */
package cn.fenvemex.view.activity.me.doc;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityEditDocumentBinding;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.utils.WindowSoftInputCompat;

/**
 * <p>
 * 说明： 我的文档 编辑
 */
public class EditDocumentActivity extends BaseActivity {

  private ActivityEditDocumentBinding mBinding;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_edit_document;
  }

  @Override
  protected void initView(@NonNull View rootView) {
    super.initView(rootView);
    setTitle(R.string.edit_document);
    mBinding = ActivityEditDocumentBinding.bind(rootView);
    WindowSoftInputCompat.assist(this);
    mBinding.vFastBottom.setOnClickListener(v -> {
      ViewClickDelayUtil.clickDelay(v);
      Editable text = mBinding.etContent.getText();
      // The text length is a valid caret index just past the last character. With empty text it is
      // 0, so the caret stays at the start.
      mBinding.etContent.setSelection(text.length());
    });
  }
}
