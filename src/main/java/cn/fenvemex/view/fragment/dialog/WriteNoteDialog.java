/*
 * A dialog where the user writes an opinion note about some content and submits it to the server
 * through addUserNotes. newInstance stores each value both in a field and in the arguments bundle,
 * and onViewCreated reads them back from the bundle, so they survive the fragment being recreated.
 * On confirm the note must not be empty; a NoteReq is then built from the stored values and
 * posted, and the dialog closes only on success. PaddingTextWatcher reduces the vertical padding
 * of a text view once its text reaches a given number of lines.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.DialogWriteNoteBinding;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.api.other.NoteReq;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.Toast;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SimpleTextWatcher;

public class WriteNoteDialog extends BaseDialogFragment {

    private DialogWriteNoteBinding mBinding;
    private String                 gid;
    private LibEnum                lib;
    private String                 title;
    private String                 content;
    private String                 url;
    private String                 comeFrom;
    private String                 noteType;

    /**
     * The bundle keys here must match the ones read in onViewCreated; lib goes in as Serializable
     * and is cast back to LibEnum there.
     */
    public static WriteNoteDialog newInstance(String gid, LibEnum lib, String title, String content, String url, String comeFrom, String noteType) {
        Bundle          bundle = new Bundle();
        WriteNoteDialog fragment = new WriteNoteDialog();
        fragment.gid = gid;
        fragment.lib = lib;
        fragment.title = title;
        fragment.content = content;
        fragment.url = url;
        fragment.comeFrom = comeFrom;
        fragment.noteType = noteType;
        bundle.putString("gid", gid);
        bundle.putSerializable("lib", lib);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("url", url);
        bundle.putString("comeFrom", comeFrom);
        bundle.putString("noteType", noteType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_write_note;
    }

    @Override
    public int getWidth() {
        // 左右各留33dp
        return DisplayUtil.getScreenWidth(requireContext()) - DisplayUtil.dip2px(requireContext(), 66f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            gid = args.getString("gid");
            lib = (LibEnum) args.getSerializable("lib");
            title = args.getString("title");
            content = args.getString("content");
            url = args.getString("url");
            comeFrom = args.getString("comeFrom");
            noteType = args.getString("noteType");
        }
        //点外部是否关闭
        this.setCancelable(getCancelOutside());
        mBinding = DialogWriteNoteBinding.bind(view);
        mBinding.vCancel.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            dismissDialog();
        });
        mBinding.vConfirm.setOnClickListener(this::onConfirm);
        // The watcher is attached before setText so the initial content also gets its padding
        // adjusted, but only if the TextView already has a layout at that point.
        mBinding.tvContent.addTextChangedListener(new PaddingTextWatcher(mBinding.tvContent, 5));
        mBinding.tvContent.setText(content);
        mBinding.etNote.addTextChangedListener(new PaddingTextWatcher(mBinding.etNote, 3));
    }

    private void onConfirm(View view) {
        ViewClickDelayUtil.clickDelay(view);
        String note = mBinding.etNote.getString();
        // An empty note sends no request: the field's hint is shown as a toast and focus moves to
        // the input.
        if (EmptyUtils.isEmpty(note)) {
            Toast.show(mBinding.etNote.getHint());
            mBinding.etNote.requestFocus();
            return;
        }
        NoteReq noteReq = new NoteReq();
        noteReq.notes_title = title;
        noteReq.notes_content = content;
        noteReq.user_opinion = note;
        noteReq.gid = gid;
        // lib and url are dereferenced here, so both must be non-null by confirm time.
        noteReq.table_name = lib.value;
        //去掉H5根地址前缀
        noteReq.content_url = url.replace("https://m-v2.site.example/","");
        noteReq.file_comefrom = comeFrom;
        noteReq.note_type = noteType;
        // The call is composed with the fragment's lifecycle and a progress transformer; only
        // success is handled here, with a toast and a dismiss, and failures are left to
        // FxHttpObserver.
        RetrofitManager.getInstance().create(Api.class)
                .addUserNotes(noteReq)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        Toast.show("添加成功");
                        WriteNoteDialog.this.dismissDialog();
                    }
                });
    }

    /**
     * When the text reaches maxLines, the top and bottom padding drop from 12dp to 2dp to make
     * room; the horizontal padding is kept. For example, content at 5 lines with maxLines 5 gets
     * 2dp.
     */
    private class PaddingTextWatcher extends SimpleTextWatcher {
        private TextView textView;
        private int      maxLines;

        public PaddingTextWatcher(TextView textView, int maxLines) {
            this.textView = textView;
            this.maxLines = maxLines;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // getLayout is null before the view's first layout pass, and the padding is then left
            // unchanged.
            if (textView.getLayout() != null) {
                int dip = textView.getLayout().getLineCount() >= maxLines ?
                        DisplayUtil.dip2px(textView.getContext(), 2f) :
                        DisplayUtil.dip2px(textView.getContext(), 12f);
                textView.setPadding(textView.getPaddingLeft(), dip, textView.getPaddingRight(), dip);
            }
        }
    }

    @Override
    protected boolean autoNightMode() {
        return true;
    }

    /**
     * 重写此方法控制点击外部是否可关闭
     */
    @Override
    public boolean getCancelOutside() {
        return false;
    }
}
