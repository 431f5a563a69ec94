/*
 * Wraps a group header layout with a FrameLayout root and three child views: a name text, a
 * divider and a "more" text. inflate builds the view tree and bind resolves the three children by
 * ID, in the order declared. Reaching the constructor means all three were found, so the public
 * fields are never null. A missing child ends binding with a NullPointerException naming its ID.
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
 * 法规 group
 */
public final class AdapterLawRegulationsGroupBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppTextView tvGroupName;

    public final View vLine;

    public final AppTextView vMore;

    /**
     * Called only from bind, after the three null checks, with the cast root.
     */
    private AdapterLawRegulationsGroupBinding(FrameLayout rootView, AppTextView tvGroupName, View vLine,
                                              AppTextView vMore) {
        this.rootView = rootView;
        this.tvGroupName = tvGroupName;
        this.vLine = vLine;
        this.vMore = vMore;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AdapterLawRegulationsGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterLawRegulationsGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflates with no attaching, then adds the root to parent by hand when asked; passing
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.adapter_law_regulations_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterLawRegulationsGroupBinding bind(View rootView) {
        int id;
        // Breaking out of this label skips the return and falls through to the error report with
        // id set to the view that was missing.
        missingId:
        {
            id = R.id.tv_group_name;
            AppTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // Typed as View, so the divider can be any view class in the layout.
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_more;
            AppTextView vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            return new AdapterLawRegulationsGroupBinding((FrameLayout) rootView, tvGroupName, vLine, vMore);
        }
        // If v_line and v_more are both missing, only v_line is named, because the search stops at
        // the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
