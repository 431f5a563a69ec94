/*
 * Binds a child item with a FrameLayout root, two AppTextViews and a divider. bind first takes the
 * root by cast, exposed as both getRoot() and the public root field. It then resolves three
 * children by ID in order and throws on the first one not found. Both inflate overloads funnel
 * into bind, so every instance has all four references set.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

/**
 * 立法信息 item
 */
public final class AdapterLegislativeInfoChildrenBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The same object as rootView; it is obtained by cast rather than by ID, because lookups
     * search only the root's descendants.
     */
    public final FrameLayout root;

    public final AppTextView tvContent;

    public final AppTextView tvText;

    public final View vLine;

    /**
     * Called only at the end of bind, which passes the root twice, once for rootView and once for
     * root.
     */
    private AdapterLegislativeInfoChildrenBinding(FrameLayout rootView, FrameLayout root,
                                                  AppTextView tvContent, AppTextView tvText, View vLine) {
        this.rootView = rootView;
        this.root = root;
        this.tvContent = tvContent;
        this.tvText = tvText;
        this.vLine = vLine;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AdapterLegislativeInfoChildrenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterLegislativeInfoChildrenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                boolean attachToParent) {
        // The inflater never attaches the view itself; when attachToParent is true, the root is
        // added by hand so the inflated root, not the parent, goes to bind.
        View root = inflater.inflate(R.layout.adapter_legislative_info_children, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterLegislativeInfoChildrenBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root of the wrong class throws
            // ClassCastException before any missing-ID check runs.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tv_content;
            AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Declared as View, so any view class found under v_line is accepted.
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new AdapterLegislativeInfoChildrenBinding((FrameLayout) rootView, root, tvContent,
                    tvText, vLine);
        }
        // If tv_content is missing, the message names it even when tv_text and v_line are also
        // absent, because the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
