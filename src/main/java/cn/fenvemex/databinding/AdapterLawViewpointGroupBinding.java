/*
 * Binds a group row whose root is a RoundFrameLayout and which holds a LinearLayout tab container,
 * four AppTextViews and a divider. bind checks six IDs in a fixed sequence and builds the binding
 * only if none is missing. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing ID. getRoot returns the root with its RoundFrameLayout type, so callers can
 * use that class's methods without casting.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundFrameLayout;

/**
 * 法规观点级别ITEM
 */
public final class AdapterLawViewpointGroupBinding implements ViewBinding {
    /**
     * Typed as RoundFrameLayout to match the cast in bind; the layout's root must be that class or
     * a subclass.
     */
    private final RoundFrameLayout rootView;

    /**
     * Looked up by ID like the text views, even though tv_tab_xgft may sit inside it; each view is
     * resolved separately from the root.
     */
    public final LinearLayout llTab;

    public final AppTextView tvContent;

    public final AppTextView tvRelated;

    public final AppTextView tvTabXgft;

    public final AppTextView tvTitle;

    /**
     * A plain View reference; bind accepts any view class under v_line.
     */
    public final View vLine;

    /**
     * Private; bind passes only non-null views here, so every public field is usable without null
     * checks.
     */
    private AdapterLawViewpointGroupBinding(RoundFrameLayout rootView, LinearLayout llTab,
                                            AppTextView tvContent, AppTextView tvRelated, AppTextView tvTabXgft, AppTextView tvTitle, View vLine) {
        this.rootView = rootView;
        this.llTab = llTab;
        this.tvContent = tvContent;
        this.tvRelated = tvRelated;
        this.tvTabXgft = tvTabXgft;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    public RoundFrameLayout getRoot() {
        return rootView;
    }

    public static AdapterLawViewpointGroupBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static AdapterLawViewpointGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching, if requested,
        // happens separately below, so bind always gets the row root.
        View root = inflater.inflate(R.layout.adapter_law_viewpoint_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterLawViewpointGroupBinding bind(View rootView) {
        int id;
        // The first lookup returning null jumps past the return to the error path, leaving id as
        // that view's ID.
        missingId:
        {
            id = R.id.ll_tab;
            LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_related;
            AppTextView tvRelated = ViewBindings.findChildViewById(rootView, id);
            if (tvRelated == null) {
                break missingId;
            }

            // If tv_tab_xgft is absent but tv_title is also absent, only tv_tab_xgft is reported,
            // since it is checked first.
            id = R.id.tv_tab_xgft;
            AppTextView tvTabXgft = ViewBindings.findChildViewById(rootView, id);
            if (tvTabXgft == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast is applied only after all six lookups succeed, so a missing child is
            // reported before any ClassCastException from a wrong root class.
            return new AdapterLawViewpointGroupBinding((RoundFrameLayout) rootView, llTab, tvContent,
                    tvRelated, tvTabXgft, tvTitle, vLine);
        }
        // Converts the int ID to its resource name so the message identifies which view is missing
        // from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
