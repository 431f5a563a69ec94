/*
 * Edits the user's opinion text on one note entry, which arrives as a serializable "data" extra,
 * and shows the note's title and quoted content beside the editor. Changes in keyboard height and
 * in the editor's focus and text feed two delayed runnables and autoScrollToBottom. As a result
 * the scroll view follows the cursor while typing at the end, and the editor loses focus once the
 * keyboard stays closed. Confirm sends the id and the new opinion to the modify endpoint. On
 * success it returns RESULT_OK and finishes, which makes MyNoteDetailListActivity reload.
 */
package cn.fenvemex.view.activity.me.note;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMyNoteDetalBinding;
import cn.fenvemex.entity.NoteDetailItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.note.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.utils.WindowSoftInputCompat;
import com.duxl.baselib.widget.SimpleTextWatcher;

import okhttp3.RequestBody;

/**
 * 笔记详情
 */
public class MyNoteDetailActivity extends BaseActivity {
    private ActivityMyNoteDetalBinding mBinding;
    private NoteDetailItem mData;

    /**
     * Last keyboard height reported by WindowSoftInputCompat, where 0 means closed. It is written
     * by the height listener and read again when isHideSoftKeywordRunnable runs.
     */
    private volatile int mCurrentSoftHeight = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_note_detal;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mData = (NoteDetailItem) intent.getSerializableExtra("data");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.note_detail);

        mBinding = ActivityMyNoteDetalBinding.bind(view);

        // A height of 0 schedules the focus-clear 350ms later, and any nonzero height cancels it.
        // So a keyboard that closes and reopens within 350ms leaves focus in place.
        WindowSoftInputCompat.assist(this, new WindowSoftInputCompat.OnHeightChangeListener() {
            @Override
            public void onHeightChanged(int height) {
                mCurrentSoftHeight = height;
                if (height == 0) {
                    Dispatch.I.postUIDelayed(isHideSoftKeywordRunnable, 350);
                } else {
                    Dispatch.I.removeUICallbacks(isHideSoftKeywordRunnable);
                }
            }
        });

        // Gaining focus schedules a scroll check 150ms later, and losing focus cancels that check
        // if it is still pending.
        mBinding.etNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Dispatch.I.postUIDelayed(isEditHasFocusRunnable, 150);
                } else {
                    Dispatch.I.removeUICallbacks(isEditHasFocusRunnable);
                }
            }
        });

        mBinding.etNote.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit scrolls down only when the cursor is at the end of the text. Typing in
                // the middle does not move the view.
                autoScrollToBottom();
            }
        });

        mBinding.vCancel.setOnClickListener(v->{
            ViewClickDelayUtil.clickDelay(v);
            finish();
        });

        mBinding.vConfirm.setOnClickListener(v->{
            ViewClickDelayUtil.clickDelay(v);
            modify();
        });

        initInfo();
    }

    //软键盘关闭，edittext失去焦点
    private Runnable isHideSoftKeywordRunnable = () -> {
        // The height is read again at run time, so the delayed call does nothing if the keyboard
        // has reopened since it was posted.
        if (mCurrentSoftHeight == 0) {
            mBinding.etNote.clearFocus();
        }
    };

    private Runnable isEditHasFocusRunnable = () -> {
        // Focus is checked again because it may have moved during the 150ms delay.
        if (mBinding.etNote.hasFocus()) {
            autoScrollToBottom();
        }
    };

    private void autoScrollToBottom(){
        // The selection start equals the text length only when the cursor sits at the very end.
        // Example: if llContent is 1200px tall and root is scrolled to 400px, root scrolls down by
        // 800px.
        if(mBinding.etNote.getSelectionStart() == mBinding.etNote.length()){
            mBinding.root.smoothScrollBy(0, mBinding.llContent.getHeight() - mBinding.root.getScrollY());
        }
    }

    private void initInfo() {
        mBinding.tvTitle.setText(mData.notesTitle);
        mBinding.tvQuoteContent.setText(mData.notesContent);
        mBinding.etNote.setText(mData.userOpinion);
        // Placing the cursor at the end makes autoScrollToBottom's condition hold from the first
        // focus.
        mBinding.etNote.setSelection(mBinding.etNote.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both runnables are removed so that no pending delayed call runs against the binding
        // after the activity is destroyed.
        Dispatch.I.removeUICallbacks(isHideSoftKeywordRunnable);
        Dispatch.I.removeUICallbacks(isEditHasFocusRunnable);
    }

    private void modify() {
        // The text is read from the editor at the moment of confirming, and the note is identified
        // by the id from the passed item.
        RequestBody body = new RequestBodyBuilder().addParam("id", mData.id)
                .addParam("user_opinion", mBinding.etNote.getString())
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .modify(body)
                .compose(new LifecycleTransformer<>(MyNoteDetailActivity.this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        Toast.show(R.string.modify_success);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
