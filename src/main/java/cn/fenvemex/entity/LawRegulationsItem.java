/*
 * Groups law entries under a named header for an expandable adapter, with a total count and libid
 * kept beside the children. Each Child tracks its own expansion as the one detail section that is
 * open. Its directory, evolution, attribute and quote lists start empty and are filled through
 * their getters. Related documents are a nullable list with a separate show flag.
 */
package cn.fenvemex.entity;

import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawGetXgResp;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class LawRegulationsItem implements BaseExpandableAdapter.GroupItemEntity<LawRegulationsItem.Child> {
    public String groupName;
    public List<Child> children = new ArrayList<>();
    private boolean groupIsExpand;
    /**
     * Set independently of children, so it need not equal children.size().
     */
    public int totalChildCount;
    public String libid;

    @Override
    public boolean isExpand() {
        return groupIsExpand;
    }

    public void setExpand(boolean groupIsExpand) {
        this.groupIsExpand = groupIsExpand;
    }

    @Override
    public List<Child> getChildren() {
        return children;
    }

    public static class Child {
        public String text;
        public String shixiao;
        public String gid;
        public String content;
        public String directoryHtml;
        public String statuteGidCount;
        public boolean showRelatedDocuments = false;
        public List<CountryLawGetXgResp.RelatedDocument> relatedDocumentsList;
        /**
         * None means collapsed; any other value names the single open section, so only one can be
         * open at a time.
         */
        private ExpandElement mExpandElement = ExpandElement.None;
        private List<BookDirectoryItem> directoryList = new ArrayList<>();
        private List<EvolutionItem> evolutionList = new ArrayList<>();
        private List<AttributeTagItem> attributeTagList = new ArrayList<>();
        private List<QuoteStatisticsItem> quoteStatisticsList = new ArrayList<>();

        public boolean isExpand() {
            return mExpandElement != ExpandElement.None;
        }

        public void setExpandElement(ExpandElement expand) {
            mExpandElement = expand;
        }

        public ExpandElement getExpandElement() {
            return mExpandElement;
        }

        /**
         * Each of these getters returns the live list, not a copy, so callers add items to it
         * directly.
         */
        public List<BookDirectoryItem> getDirectoryList() {
            return directoryList;
        }

        public List<EvolutionItem> getEvolutionList() {
            return evolutionList;
        }

        public List<AttributeTagItem> getAttributeTagList() {
            return attributeTagList;
        }

        public List<QuoteStatisticsItem> getQuoteStatisticsList() {
            return quoteStatisticsList;
        }

        public static enum ExpandElement {
            None,
            Directory,
            Evolution,
            Attribute,
            Quote,
            RelatedDocuments,
        }

        
    }
}
