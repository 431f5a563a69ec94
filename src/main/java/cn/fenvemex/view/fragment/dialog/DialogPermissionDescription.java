/*
 * Full-width dialog pinned to the top of the screen, with no background dimming and no dismissal
 * on an outside touch, showing only the permission description layout.
 */
package cn.fenvemex.view.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import cn.fenvemex.R;

public class DialogPermissionDescription extends BaseDialogFragment {

    public static DialogPermissionDescription newInstance() {
        Bundle args = new Bundle();
        DialogPermissionDescription dialog = new DialogPermissionDescription();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_permission_description;
    }

    @Override
    public float getDimAmount() {
        return 0f;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }
}
