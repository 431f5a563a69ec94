/*
 * Binds one item layout that combines a RecyclerView, a DirWebView, several AppTextViews and a
 * divider View behind a FrameLayout root. inflate produces the root, and bind resolves twelve
 * references from it. Eleven of them are ID lookups among the root's descendants, checked one
 * after another. The twelfth, root, is the root itself taken by a cast, since a descendant search
 * does not match the root view. Any missing ID aborts binding with an exception naming it, so the
 * layout and this class must keep the same IDs and view types.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.DirWebView;

/**
 * 法规 item
 */
public final class AdapterLawRegulationsChildrenBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView recyclerTab;

    /**
     * Same object as rootView and getRoot(), exposed as a public field under the layout's own name
     * for the root.
     */
    public final FrameLayout root;

    public final AppTextView tvContent;

    public final AppTextView tvNoData;

    public final AppTextView tvText;

    /**
     * Like the other AppTextView fields, filled by bind and never null once an instance exists,
     * because the constructor is reached only after every null check passes.
     */
    public final AppTextView vAttrLabel;

    public final AppTextView vDirectory;

    public final AppTextView vLegalEvolution;

    /**
     * Declared as plain View, so the layout may use any view class for v_line without breaking the
     * binding.
     */
    public final View vLine;

    public final AppTextView vQuoteStatistics;

    public final AppTextView vRelatedDocuments;

    public final DirWebView webView;

    /**
     * Receives rootView twice, as the private root and as the public root field; the two always
     * refer to one object.
     */
    private AdapterLawRegulationsChildrenBinding(FrameLayout rootView, RecyclerView recyclerTab,
                                                 FrameLayout root, AppTextView tvContent, AppTextView tvNoData, AppTextView tvText, AppTextView vAttrLabel,
                                                 AppTextView vDirectory, AppTextView vLegalEvolution, View vLine, AppTextView vQuoteStatistics,
                                                 AppTextView vRelatedDocuments, DirWebView webView) {
        this.rootView = rootView;
        this.recyclerTab = recyclerTab;
        this.root = root;
        this.tvContent = tvContent;
        this.tvNoData = tvNoData;
        this.tvText = tvText;
        this.vAttrLabel = vAttrLabel;
        this.vDirectory = vDirectory;
        this.vLegalEvolution = vLegalEvolution;
        this.vLine = vLine;
        this.vQuoteStatistics = vQuoteStatistics;
        this.vRelatedDocuments = vRelatedDocuments;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AdapterLawRegulationsChildrenBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the inflated root carries no layout
        // params from a parent until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static AdapterLawRegulationsChildrenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                               boolean attachToParent) {
        // Attaching is never delegated to the inflater, so the value returned from inflate is
        // always the item's own root and can be passed straight to bind.
        View root = inflater.inflate(R.layout.adapter_law_regulations_children, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterLawRegulationsChildrenBinding bind(View rootView) {
        int id;
        // Lookups run in declaration order; id is overwritten before each one, so after a break it
        // holds exactly the ID that was not found.
        missingId:
        {
            id = R.id.recycler_tab;
            RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTab == null) {
                break missingId;
            }

            // Cast, not looked up, because the lookup helper searches only descendants. It sits
            // after the recycler_tab check, so a missing recycler_tab is reported before a wrong
            // root class would raise ClassCastException.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tv_content;
            AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            AppTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.v_attr_label;
            AppTextView vAttrLabel = ViewBindings.findChildViewById(rootView, id);
            if (vAttrLabel == null) {
                break missingId;
            }

            id = R.id.v_directory;
            AppTextView vDirectory = ViewBindings.findChildViewById(rootView, id);
            if (vDirectory == null) {
                break missingId;
            }

            id = R.id.v_legal_evolution;
            AppTextView vLegalEvolution = ViewBindings.findChildViewById(rootView, id);
            if (vLegalEvolution == null) {
                break missingId;
            }

            id = R.id.v_line;
            // The result is assigned to View, so any subclass found under v_line is accepted.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_quote_statistics;
            AppTextView vQuoteStatistics = ViewBindings.findChildViewById(rootView, id);
            if (vQuoteStatistics == null) {
                break missingId;
            }

            id = R.id.v_related_documents;
            AppTextView vRelatedDocuments = ViewBindings.findChildViewById(rootView, id);
            if (vRelatedDocuments == null) {
                break missingId;
            }

            id = R.id.web_view;
            // Last and heaviest check: if web_view is missing, all ten earlier lookups have
            // already succeeded, yet nothing is constructed and the exception names web_view.
            DirWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new AdapterLawRegulationsChildrenBinding((FrameLayout) rootView, recyclerTab, root,
                    tvContent, tvNoData, tvText, vAttrLabel, vDirectory, vLegalEvolution, vLine,
                    vQuoteStatistics, vRelatedDocuments, webView);
        }
        // getResourceName turns the numeric id back into its package:type/name form so the error
        // identifies the layout entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
