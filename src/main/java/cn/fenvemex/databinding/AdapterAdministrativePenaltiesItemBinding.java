/*
 * Binds the adapter_administrative_penalties_item layout: a LinearLayout root with two AppTextView
 * children and one ImageFilterView, each looked up once in bind and exposed as a public final
 * field. Both inflate overloads inflate the layout and pass the result to bind, which throws if
 * any child is missing.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterAdministrativePenaltiesItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, cast once in bind, but exposed publicly.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppTextView tvContent;

    @NonNull
    public final AppTextView tvTitle;

    @NonNull
    public final ImageFilterView vMore;

    /**
     * Private; only bind builds instances, after every child has been found.
     */
    private AdapterAdministrativePenaltiesItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
                                                      @NonNull AppTextView tvContent, @NonNull AppTextView tvTitle,
                                                      @NonNull ImageFilterView vMore) {
        this.rootView = rootView;
        this.root = root;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vMore = vMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAdministrativePenaltiesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterAdministrativePenaltiesItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while still applying parent's layout params; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.adapter_administrative_penalties_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAdministrativePenaltiesItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing ID is reported below.
        LinearLayout root = (LinearLayout) rootView;

        int id;
        // The root cast above runs before any lookup, so a root of the wrong class fails with
        // ClassCastException before any missing child is reported.
        missingId: {
            id = R.id.tv_content;
            AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_more;
            // The lookup's result is cast to the assigned type, so a view of another class under
            // v_more throws ClassCastException rather than the missing-view error.
            ImageFilterView vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            return new AdapterAdministrativePenaltiesItemBinding((LinearLayout) rootView, root, tvContent, tvTitle,
                    vMore);
        }
        // id holds the last ID tried, e.g. R.id.v_more when tv_content and tv_title were found but
        // v_more was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
