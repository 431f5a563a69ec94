/*
 * Holds typed references to the four views of one inflated group row so callers reach them without
 * repeated searches. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks the views up by ID in a fixed order and throws on the first one not found; otherwise it
 * builds the instance through the private constructor. The root must be a LinearLayout because
 * bind casts it.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

/**
 * 法条释义 group
 */
public final class AdapterLawParaphraseGroupBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivMoreChild;

    public final LinearLayout llChild0;

    public final AppTextView tvChild0;

    public final AppTextView tvTitle;

    /**
     * Private, so bind is the only creator, and it calls this only after every lookup has returned
     * a non-null view.
     */
    private AdapterLawParaphraseGroupBinding(LinearLayout rootView, ImageView ivMoreChild,
                                             LinearLayout llChild0, AppTextView tvChild0, AppTextView tvTitle) {
        this.rootView = rootView;
        this.ivMoreChild = ivMoreChild;
        this.llChild0 = llChild0;
        this.tvChild0 = tvChild0;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AdapterLawParaphraseGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterLawParaphraseGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing parent lets the root pick up layout params suited to that parent, while
        // attaching is done by hand afterwards so bind receives the inflated root rather than the
        // parent; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.adapter_law_paraphrase_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterLawParaphraseGroupBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's ID, and full success returns from inside, so the throw below runs only on a miss.
        missingId:
        {
            id = R.id.iv_more_child;
            ImageView ivMoreChild = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreChild == null) {
                break missingId;
            }

            id = R.id.ll_child0;
            LinearLayout llChild0 = ViewBindings.findChildViewById(rootView, id);
            if (llChild0 == null) {
                break missingId;
            }

            id = R.id.tv_child0;
            AppTextView tvChild0 = ViewBindings.findChildViewById(rootView, id);
            if (tvChild0 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AdapterLawParaphraseGroupBinding((LinearLayout) rootView, ivMoreChild, llChild0,
                    tvChild0, tvTitle);
        }
        // If tv_child0 and tv_title are both absent, the message names only tv_child0, because the
        // lookups stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
