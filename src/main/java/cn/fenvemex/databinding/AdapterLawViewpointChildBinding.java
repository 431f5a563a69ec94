/*
 * Binds a one-text child row whose root is a LinearLayoutCompat. bind does a single ID lookup and
 * either returns a binding or throws a NullPointerException that names the missing ID. Both
 * inflate overloads end in bind, so an instance always holds a non-null text view.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

/**
 * 法规观点2层item
 */
public final class AdapterLawViewpointChildBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppTextView tvText;

    private AdapterLawViewpointChildBinding(LinearLayoutCompat rootView, AppTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static AdapterLawViewpointChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since the root is added with addView
     * after inflation.
     */
    public static AdapterLawViewpointChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_law_viewpoint_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterLawViewpointChildBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The search covers only the root's descendants, so tv_text cannot be the root view
            // itself.
            id = R.id.tv_text;
            AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
            return new AdapterLawViewpointChildBinding((LinearLayoutCompat) rootView, tvText);
        }
        // Reached only when tv_text was not found, so id here is always that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
