/*
 * Binds adapter_browsing_history: a RoundLinearLayout root with two AppTextView children, tv_time
 * and tv_title. Both inflate overloads feed bind, which checks each child in turn and throws for
 * the first absent one.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterBrowsingHistoryBinding implements ViewBinding {
    /**
     * Same view that getRoot returns, kept with the concrete root class so callers need no cast.
     */
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final AppTextView tvTime;

    @NonNull
    public final AppTextView tvTitle;

    /**
     * Private; only bind creates instances, after both children are found.
     */
    private AdapterBrowsingHistoryBinding(@NonNull RoundLinearLayout rootView, @NonNull AppTextView tvTime,
                                          @NonNull AppTextView tvTitle) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // false lets the inflater use parent's layout params without attaching; attaching happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_browsing_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBrowsingHistoryBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing ID is reported below.
        int id;
        // A missing child leaves this block with id still naming it, e.g. R.id.tv_title when
        // tv_time was found but tv_title was not.
        missingId: {
            id = R.id.tv_time;
            AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RoundLinearLayout.
            return new AdapterBrowsingHistoryBinding((RoundLinearLayout) rootView, tvTime, tvTitle);
        }
        // getResourceName gives the package:type/entry form of the failed ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
