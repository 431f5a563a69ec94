/*
 * Renders an expandable list of law groups, where each group holds a nested list of child entries
 * and each child row carries five tabs that open one detail panel at a time. Group rows toggle
 * their own expanded flag and rebind. Child rows are filled by the public static bindChild, which
 * puts a status label from a shared dictionary in front of the title and then hands off to
 * bindChildTab. That method reads the child's single expand element to decide which panel to draw,
 * so a tab click only changes that state and asks the inner adapter to rebind the row. Panel
 * clicks, and the opening of the quote and related-documents tabs, are reported through
 * OnSubChildItemClickListener.
 */
package cn.fenvemex.view.adapter;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterLawRegulationsChildrenBinding;
import cn.fenvemex.databinding.AdapterLawRegulationsGroupBinding;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.LawRegulationsItem;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawGetXgResp;
import cn.fenvemex.utils.ShiXiaoUtils;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.DirWebView;
import cn.fenvemex.view.widget.decoration.TimelineDecoration;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.SpanUtils;

import java.util.List;
import java.util.Optional;

import org.xml.sax.Attributes;

/**
 * Groups are LawRegulationsItem and children are its nested Child; each group's children are bound
 * inside a RecyclerView that the base class passes to onBindChildren and bindChild.
 */
public class LawRegulationsAdapter extends BaseExpandableAdapter<LawRegulationsItem, LawRegulationsItem.Child> {

    /**
     * When true, the more view stays hidden even for groups with more than five children.
     */
    private boolean mHideMore;
    /**
     * Dictionary searched by getLabel, where an entry's dh is matched against a child's shixiao;
     * if it is null or empty, no child gets a label.
     */
    private List<DictionaryEntity> mShiXiaoDirectory;
    /**
     * May stay null, and every callback site checks for null before calling it.
     */
    private OnSubChildItemClickListener mOnSubChildItemClickListener;

    public LawRegulationsAdapter() {
        super(R.layout.adapter_law_regulations_group, R.layout.adapter_law_regulations_children);
        // Registers the more view for child-click events so the host can react to taps on it.
        addChildClickViewIds(R.id.v_more);
    }

    /**
     * Only stores the flag; it takes effect at the next bind and does not refresh any rows on its
     * own.
     */
    public void setHideMore(boolean hideMore) {
        this.mHideMore = hideMore;
    }

    public void setShiXiaoDirectory(List<DictionaryEntity> shiXiaoDirectory) {
        this.mShiXiaoDirectory = shiXiaoDirectory;
    }

    public void setOnSubChildItemClickListener(OnSubChildItemClickListener listener) {
        this.mOnSubChildItemClickListener = listener;
    }

    /**
     * Linear search that returns the first entry whose dh equals shixiao. It returns null for an
     * empty list, an empty code or no match, which makes bindChild fall back to plain text.
     */
    private static DictionaryEntity getLabel(List<DictionaryEntity> list, String shixiao) {
        if (EmptyUtils.isNotEmpty(list) && EmptyUtils.isNotEmpty(shixiao)) {
            Optional<DictionaryEntity> optional = list.stream().filter(e -> TextUtils.equals(e.dh, shixiao)).findFirst();
            if (optional.isPresent()) {
                return optional.get();
            }
        }
        return null;
    }

    @Override
    protected void bindGroup(View groupView, LawRegulationsItem item, int groupPosition) {
        AdapterLawRegulationsGroupBinding binding = AdapterLawRegulationsGroupBinding.bind(groupView);
        // The title shows the name and the total child count, so a group named Civil with 12
        // children reads Civil(12).
        binding.tvGroupName.setText(String.format("%s(%s)", item.groupName, item.totalChildCount));
        binding.tvGroupName.setOnClickListener(v -> {
            item.setExpand(!item.isExpand());
            // Flipping the flag alone changes nothing on screen; this rebinds the group so the new
            // expanded state is drawn.
            notifyItemChanged(groupPosition);
        });
        // The divider is drawn only under collapsed groups.
        binding.vLine.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);
        // More appears only when it is not hidden and there are over five children: a count of 5
        // gives GONE and 6 gives VISIBLE.
        binding.vMore.setVisibility(!mHideMore && item.totalChildCount > 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onBindChildren(RecyclerView recyclerView, LawRegulationsItem group, int groupPosition) {
        super.onBindChildren(recyclerView, group, groupPosition);
        // Child rows grow and shrink as their tab panels open, so the inner list must not assume a
        // fixed size.
        recyclerView.setHasFixedSize(false);
    }

    @Override
    protected void bindChild(RecyclerView recyclerView, View childView, LawRegulationsItem group, int groupPosition, LawRegulationsItem.Child child, int childPosition) {
        // showLine is false only for the last child, so with three children the divider appears
        // under positions 0 and 1. The inner list's adapter is passed so that tab clicks rebind
        // the row in that list rather than in the group list.
        bindChild(AdapterLawRegulationsChildrenBinding.bind(childView), recyclerView.getAdapter(), childPosition != group.getChildren().size() - 1, child, mShiXiaoDirectory, groupPosition, childPosition, mOnSubChildItemClickListener);
    }

    public static void bindChild(AdapterLawRegulationsChildrenBinding binding, RecyclerView.Adapter adapter,
                                 boolean showLine, LawRegulationsItem.Child child, List<DictionaryEntity> directory, int groupPosition, int childPosition, OnSubChildItemClickListener listener) {
        // This method is static, so it uses only its arguments; the directory and the listener are
        // passed in rather than read from fields.
        DictionaryEntity label = getLabel(directory, child.shixiao);
        // With a label, the title becomes the label bitmap, then a 2 dp gap, then child.text
        // parsed as HTML; the label color is chosen from the label's dh.
        if (label != null) {
            int labelColor = ShiXiaoUtils.getLabelColor(label.dh);
            Bitmap bitmap = ShiXiaoUtils.getLabel(binding.getRoot().getContext(), label.sort_name, labelColor);
            SpanUtils span = new SpanUtils()
                    .appendImage(bitmap, 2)
                    .appendSpace(DisplayUtil.dip2px(binding.getRoot().getContext(), 2))
                    .append(Html.fromHtml(child.text, Html.FROM_HTML_MODE_LEGACY));
            binding.tvText.setText(span.create());
        } else {
            // Without a label, child.text is set as-is, so any HTML markup in it is not
            // interpreted on this path.
            binding.tvText.setText(child.text);
        }

        binding.tvContent.setText(child.content);

        binding.vLine.setVisibility(showLine ? View.VISIBLE : View.GONE);

        bindChildTab(adapter, binding, child, groupPosition, childPosition, listener);
    }

    private static void bindChildTab(RecyclerView.Adapter adapter, AdapterLawRegulationsChildrenBinding binding,
                                     LawRegulationsItem.Child child, int groupPosition, int childPosition, OnSubChildItemClickListener listener) {
        // Each tab is shown only when its data is non-empty. The related-documents tab is the
        // exception: it depends on a flag, not on relatedDocumentsList.
        binding.vDirectory.setVisibility(EmptyUtils.isEmpty(child.directoryHtml) ? View.GONE : View.VISIBLE);
        binding.vDirectory.setOnClickListener(v -> {
            // A child holds one expand element, so at most one panel is open. Tapping the open tab
            // sets None, and tapping any other tab switches to it.
            if (child.getExpandElement() == LawRegulationsItem.Child.ExpandElement.Directory) {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.None);
            } else {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.Directory);
            }
            // Rebinding the row runs bindChildTab again, which draws the panel for the new state.
            adapter.notifyItemChanged(childPosition);
        });
        binding.vLegalEvolution.setVisibility(EmptyUtils.isEmpty(child.getEvolutionList()) ? View.GONE : View.VISIBLE);
        binding.vLegalEvolution.setOnClickListener(v -> {
            if (child.getExpandElement() == LawRegulationsItem.Child.ExpandElement.Evolution) {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.None);
            } else {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.Evolution);
            }
            adapter.notifyItemChanged(childPosition);
        });
        binding.vAttrLabel.setVisibility(EmptyUtils.isEmpty(child.getAttributeTagList()) ? View.GONE : View.VISIBLE);
        binding.vAttrLabel.setOnClickListener(v -> {
            if (child.getExpandElement() == LawRegulationsItem.Child.ExpandElement.Attribute) {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.None);
            } else {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.Attribute);
            }
            adapter.notifyItemChanged(childPosition);
        });
        binding.vQuoteStatistics.setVisibility(EmptyUtils.isEmpty(child.getQuoteStatisticsList()) ? View.GONE : View.VISIBLE);
        binding.vQuoteStatistics.setOnClickListener(v -> {
            if (child.getExpandElement() == LawRegulationsItem.Child.ExpandElement.Quote) {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.None);
            } else {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.Quote);
                // The listener is told only when the quote panel opens, not when it closes.
                if (listener != null) {
                    listener.onQuoteTabClick(groupPosition, childPosition);
                }
            }
            adapter.notifyItemChanged(childPosition);
        });
        binding.vRelatedDocuments.setVisibility(child.showRelatedDocuments ? View.VISIBLE : View.GONE);
        binding.vRelatedDocuments.setOnClickListener(v -> {
            if (child.getExpandElement() == LawRegulationsItem.Child.ExpandElement.RelatedDocuments) {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.None);
            } else {
                child.setExpandElement(LawRegulationsItem.Child.ExpandElement.RelatedDocuments);
                // As with quotes, the listener is told only when this panel opens.
                if (listener != null) {
                    listener.onRelatedDocumentsTabClick(groupPosition, childPosition);
                }
            }
            adapter.notifyItemChanged(childPosition);
        });

        ViewGroup.LayoutParams layoutParams = binding.recyclerTab.getLayoutParams();
        // When the child reports itself expanded, the panel wraps its content; otherwise a height
        // of 0 collapses it while it stays in the layout.
        if (child.isExpand()) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = 0;
        }
        // The quote panel gets no vertical padding; every other state, None included, gets 10 dp
        // at top and bottom.
        int padding = child.getExpandElement() != LawRegulationsItem.Child.ExpandElement.Quote ? DisplayUtil.dip2px(binding.recyclerTab.getContext(), 10) : 0;
        binding.recyclerTab.setPadding(0, padding, 0, padding);
        binding.recyclerTab.setHasFixedSize(true);
        // With nested scrolling off, the panel does not scroll on its own inside the outer list.
        binding.recyclerTab.setNestedScrollingEnabled(false);

        // Rows are recycled and each panel adds a new decoration, so the old ones are removed
        // first to keep them from stacking. Going from the end keeps the lower indices valid while
        // removing.
        for (int i = binding.recyclerTab.getItemDecorationCount() - 1; i >= 0; i--) {
            binding.recyclerTab.removeItemDecorationAt(i);
        }
        int index;
        // index follows the order of the tabs array below, and -1 means no tab is underlined.
        switch (child.getExpandElement()) {
            case Directory:
                index = 0;
                showDirectory(binding.recyclerTab, binding.webView, binding.tvNoData, child, listener);
                break;
            case Evolution:
                index = 1;
                showEvolution(binding.recyclerTab, binding.webView, binding.tvNoData, child, listener);
                break;
            case Attribute:
                index = 2;
                showAttribute(binding.recyclerTab, binding.webView, binding.tvNoData, child, listener);
                break;
            case Quote:
                index = 3;
                showQuote(binding.recyclerTab, binding.webView, binding.tvNoData, child, listener);
                break;
            case RelatedDocuments:
                index = 4;
                showRelatedDocuments(binding.recyclerTab, binding.webView, binding.tvNoData, child, listener);
                break;
            default:
                index = -1;
                // With no panel open, the inner list's adapter is detached.
                binding.recyclerTab.setAdapter(null);
                break;
        }
        AppTextView[] tabs = {binding.vDirectory, binding.vLegalEvolution, binding.vAttrLabel, binding.vQuoteStatistics, binding.vRelatedDocuments};
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab at index gets the underline drawable; for example, Attribute gives
            // index 2 and underlines vAttrLabel.
            int drawableRes = i == index ? R.drawable.indicator_h_line : R.drawable.indicator_h_line_none;
            tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableRes);
        }
    }

    /**
     * 目录
     */
    private static void showDirectory(RecyclerView mRecyclerView, DirWebView mWebView, TextView mNoDataView, LawRegulationsItem.Child child, OnSubChildItemClickListener listener) {
        // The directory is HTML shown in the web view, so the list and no-data views are hidden.
        mRecyclerView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        mWebView.loadHtml(child.directoryHtml);
        // Link taps pass the gid, together with this child, to onDirClick.
        mWebView.setOnClickALinkListener(gid -> {
            if (listener != null) {
                listener.onDirClick(child, gid);
            }
        });
    }

    /**
     * 演变信息列表
     */
    private static void showEvolution(RecyclerView mRecyclerView, DirWebView mWebView, TextView mNoDataView, LawRegulationsItem.Child child, OnSubChildItemClickListener listener) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);

        // Each inset is the point size plus a fixed dp amount. At a density of 2, 3.5 dp is about
        // 7 px and 115 dp is 230 px, so paddingStart comes to about 237 px.
        int pointSize = DisplayUtil.dip2px(mRecyclerView.getContext(), 3.5f);
        int paddingStart = pointSize + DisplayUtil.dip2px(mRecyclerView.getContext(), 115);
        int paddingTop = pointSize + DisplayUtil.dip2px(mRecyclerView.getContext(), 14);
        // The offset is 0 here, unlike the 23 dp used by the attribute and related-documents
        // panels.
        TimelineDecoration decoration = new TimelineDecoration(mRecyclerView.getContext(), 0, pointSize, paddingStart, paddingTop);
        mRecyclerView.addItemDecoration(decoration);

        // A new adapter is built each time the row binds with this panel open.
        EvolutionAdapter adapter = new EvolutionAdapter();
        adapter.setNewInstance(child.getEvolutionList());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 属性分类列表
     */
    private static void showAttribute(RecyclerView mRecyclerView, DirWebView mWebView, TextView mNoDataView, LawRegulationsItem.Child child, OnSubChildItemClickListener listener) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);

        // Unlike the evolution panel, this one has a 23 dp offset and a start inset of only 25 dp
        // plus the point size.
        int offset = DisplayUtil.dip2px(mRecyclerView.getContext(), 23f);
        int pointSize = DisplayUtil.dip2px(mRecyclerView.getContext(), 3.5f);
        int paddingStart = pointSize + DisplayUtil.dip2px(mRecyclerView.getContext(), 25);
        int paddingTop = pointSize + DisplayUtil.dip2px(mRecyclerView.getContext(), 14);
        TimelineDecoration decoration = new TimelineDecoration(mRecyclerView.getContext(), offset, pointSize, paddingStart, paddingTop);
        mRecyclerView.addItemDecoration(decoration);

        AttributeTagAdapter adapter = new AttributeTagAdapter();
        adapter.setNewInstance(child.getAttributeTagList());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 引用统计列表
     */
    private static void showQuote(RecyclerView mRecyclerView, DirWebView mWebView, TextView mNoDataView, LawRegulationsItem.Child child, OnSubChildItemClickListener listener) {
        // The no-data text replaces the list when there are no quote statistics; the adapter is
        // still attached in both cases.
        if (EmptyUtils.isNotEmpty(child.getQuoteStatisticsList())) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        mWebView.setVisibility(View.GONE);
        // statuteGidCount is handed to the adapter when it is built, and it is read from the child
        // on each bind.
        QuoteStatisticsAdapter adapter = new QuoteStatisticsAdapter(child.statuteGidCount);
        adapter.setNewInstance(child.getQuoteStatisticsList());
        mRecyclerView.setAdapter(adapter);
        // Tag taps forward the gid and attributes to onQuoteClick, and the handler returns true
        // whether or not a listener is set.
        adapter.setOnClickATagListener(((parent, element, gid, attrs) -> {
            if (listener != null)
                listener.onQuoteClick(child, gid, attrs);
            return true;
        }));
    }

    /**
     * 相关文档列表
     */
    private static void showRelatedDocuments(RecyclerView mRecyclerView, DirWebView mWebView, TextView mNoDataView, LawRegulationsItem.Child child, OnSubChildItemClickListener listener) {
        // Only a non-null empty list shows the no-data text; a null list keeps the list view
        // visible and is passed to the adapter as it is.
        if (child.relatedDocumentsList != null && child.relatedDocumentsList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }
        mWebView.setVisibility(View.GONE);

        int offset = DisplayUtil.dip2px(mRecyclerView.getContext(), 23f);
        int pointSize = DisplayUtil.dip2px(mRecyclerView.getContext(), 3.5f);
        int paddingStart = pointSize + DisplayUtil.dip2px(mRecyclerView.getContext(), 25);
        int paddingTop = pointSize + DisplayUtil.dip2px(mRecyclerView.getContext(), 14);
        TimelineDecoration decoration = new TimelineDecoration(mRecyclerView.getContext(), offset, pointSize, paddingStart, paddingTop);
        // The insets match the attribute panel, but the decoration's line drawing is turned off.
        decoration.setShowLine(false);
        mRecyclerView.addItemDecoration(decoration);

        RelatedDocumentsAdapter adapter = new RelatedDocumentsAdapter();
        adapter.setNewInstance(child.relatedDocumentsList);
        // Item taps read the document back from the adapter by position and pass it to
        // onRelatedDocumentClick.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (listener != null) {
                listener.onRelatedDocumentClick(adapter.getItem(position));
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Callbacks from the nested panels; a host may leave the listener unset because each call site
     * checks for null.
     */
    public interface OnSubChildItemClickListener {
        /**
         * @param child 当前item
         * @param gid   dir gid
         */
        void onDirClick(LawRegulationsItem.Child child, String gid);

        /**
         * @param child 当前item
         * @param gid   quote gid
         * @param attrs quote attributes
         */
        void onQuoteClick(LawRegulationsItem.Child child, String gid, Attributes attrs);

        /**
         * Called only when the quote tab opens, with the group and child positions of the row.
         */
        void onQuoteTabClick(int groupPosition, int childPosition);

        /**
         * Called only when the related-documents tab opens, with the group and child positions of
         * the row.
         */
        void onRelatedDocumentsTabClick(int groupPosition, int childPosition);

        /**
         * Called with the document tapped in the related-documents panel.
         */
        void onRelatedDocumentClick(CountryLawGetXgResp.RelatedDocument relatedDocument);
    }

}
