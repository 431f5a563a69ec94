/*
 * Lets the user pick tools from a grid, then stores the picks and moves on to the main screen.
 * initView binds the layout and fills the adapter with the tools. It wires item taps to add or
 * remove entries in checkedList; after each change, the adapter's marks and the confirm button's
 * count are refreshed from that list. Personal (non-institution) logins may add only two tools;
 * any other pick opens a dialog with a customer-service number that can be tapped to dial. Confirm
 * sorts and saves the list, while skip goes on without calling setFxTools.
 */
package cn.fenvemex.view.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityFxToolsGuideBinding;
import cn.fenvemex.enumeration.FxToolsEnum;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.adapter.FxToolsAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.widget.SimpleClickableSpan;

import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.SpanUtils;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import java.util.Collections;
import java.util.List;

/**
 * Tool-picking guide. Items picked here change checkedList, which confirm saves; the confirm and
 * skip buttons both go to MainActivity and close this screen.
 */
@Deprecated
public class FxToolsGuideActivity extends BaseActivity {

    private ActivityFxToolsGuideBinding mBinding;

    /**
     * Starts from the tools saved by an earlier confirm, so previous picks show as marked when the
     * screen opens; taps then add to and remove from this list in place.
     */
    private List<FxToolsEnum> checkedList = CacheManger.getFxTools();
    /**
     * Holds the open no-permission dialog so the dial link can close it later; the dismiss
     * listener sets it back to null.
     */
    private AlertDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fx_tools_guide;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setStateBarDarkMode();
        hideActionBar();
        hideStateBar();

        mBinding = ActivityFxToolsGuideBinding.bind(view);

        // Sets the count on the confirm button before any tap, so picks loaded from the cache are
        // counted from the start.
        updateConfirmButton();

        mBinding.vSkip.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            //跳过
            goActivity(MainActivity.class);
            finish();
        });

        mBinding.vConfirm.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Orders the picks by their declaration order in FxToolsEnum, whatever order they were
            // tapped in; picks tapped as ordinals 3 then 1 are saved as 1, 3.
            Collections.sort(checkedList, (o1, o2) -> o1.ordinal() - o2.ordinal());
            CacheManger.setFxTools(checkedList);

            //进入
            goActivity(MainActivity.class);
            finish();
        });

        // Built with the checked-checkbox image.
        FxToolsAdapter mAdapter = new FxToolsAdapter(R.mipmap.ic_checkbox_on);
        // Institution and personal logins get different icon types for the same tools.
        if (UserUtils.isInstitutionLogin()) {
            mAdapter.setIconType(FxToolsEnum.IconType.GUIDE_INSTITUTION);
        } else {
            mAdapter.setIconType(FxToolsEnum.IconType.GUIDE_PERSONAL);
        }

        FxToolsEnum[] ftes = FxToolsEnum.values();
        // Shows every tool except the last declared value: subList's end index is exclusive, so
        // with n values it keeps indices 0 to n-2.
        List<FxToolsEnum> list = Utils.asList(ftes).subList(0, ftes.length - 1);
        mAdapter.setNewInstance(list);

        // Marks are taken from checkedList and must be set again after every change to it, as the
        // click handler does.
        mAdapter.setShowMarks(checkedList);

        mBinding.recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            FxToolsEnum item = mAdapter.getItem(position);
            // A tap on a marked tool always unmarks it, for any login type; only adding is
            // restricted.
            if (checkedList.contains(item)) {
                checkedList.remove(item);
                mAdapter.setShowMarks(checkedList);
                updateConfirmButton();
            } else {
                boolean check = true;
                // Institution logins may add any listed tool; personal logins only FLGD and QKLW.
                if (!UserUtils.isInstitutionLogin()) {//个人用户只能选择FLGD和QKLW
                    if (item != FxToolsEnum.FLGD && item != FxToolsEnum.QKLW) {
                        check = false;
                    }
                }
                if (check) {
                    checkedList.add(item);
                    mAdapter.setShowMarks(checkedList);
                    updateConfirmButton();
                } else {
                    // A blocked pick leaves checkedList and the count unchanged.
                    show400Dialog();
                }
            }
        });

    }

    private void updateConfirmButton() {
        // Fills the format string with the current number of picks, so it must run after each add
        // or remove.
        mBinding.vConfirm.setText(getString(R.string.confirm_choose_count_format, checkedList.size()));
    }


    private void show400Dialog() {
        Paint paintDefault = new Paint();
        paintDefault.setTextSize(dip2px(15));
        paintDefault.setTypeface(FontUtil.getTypeFace(this, FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
        // Width of two characters at 15dp in the regular font, used below as the leading margin of
        // the message.
        float twoCharLength = paintDefault.measureText("两字");
        String tel400;
        // Takes the number from the customer-service LiveData in the main view model; if nothing
        // has been posted yet, an empty string is appended and there is no number to tap.
        if (mMainViewModel.getCustomerServer().getValue() != null) {
            tel400 = mMainViewModel.getCustomerServer().getValue().telephone;
        } else {
            tel400 = "";
        }

        // tel400 is assigned in two branches, so it isn't effectively final; this copy is one the
        // anonymous span class can capture.
        String tel = tel400;
        SpannableStringBuilder builder = new SpanUtils().append(getString(R.string.no_authority_tools_msg1))
                .setLeadingMargin((int) (twoCharLength), 0)
                .append(tel400)
                .setForegroundColor(getColor(R.color.text_primary_on))
                .setClickSpan(new SimpleClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        startActivity(intent);
                        // Closes the dialog 800 ms after starting the dialer; the null check
                        // covers a dialog the user already closed, since the dismiss listener
                        // clears the field.
                        Dispatch.I.postUIDelayed(() -> {
                            if (dialog != null) dialog.dismissDialog();
                        }, 800);
                    }
                })
                .create();

        // The close button only dismisses, and clearing this.dialog on dismiss keeps the delayed
        // close from acting on a dialog that is gone.
        dialog = ((AlertDialog) AlertDialog.newInstance().setMessage(builder)
                .setOnButtonClickListener(R.string.close, alertDialog -> alertDialog.dismissDialog())
                .setOnDismissListener(dialog -> {
                    this.dialog = null;
                }));
        dialog.showDialog(getSupportFragmentManager());
    }
}
