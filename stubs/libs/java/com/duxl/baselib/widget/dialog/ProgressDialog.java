// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.duxl.baselib.R;

/**
 * Modal "loading" dialog showing the layout progress_dialog (the app may override it); the text
 * goes to its label_loading view.
 */
public class ProgressDialog extends Dialog {

    private final TextView mLabel;

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        setContentView(view);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0.2f);
        }
        mLabel = view.findViewById(R.id.label_loading);
        setCanceledOnTouchOutside(false);
    }

    public void setCancelTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void show(String msg) {
        if (mLabel != null && msg != null) mLabel.setText(msg);
        show();
    }
}
