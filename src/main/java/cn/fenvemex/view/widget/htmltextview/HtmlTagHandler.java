/*
 * Builds the app's own markup while Html.fromHtml parses, receiving each tag with its SAX
 * attributes through the wrapper content handler. Three stacks carry state between opening and
 * closing tags: open links remember where their text starts and a copy of their attributes, open
 * lists their kind and item counter, and open items where their text starts. Closing tags pop them
 * to set spans over the text written in between. Returning true keeps a tag from Html's own
 * handling; false passes it on.
 */
package cn.fenvemex.view.widget.htmltextview;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles the tags Html.fromHtml leaves to the app: <a> (a click with the tag's attributes goes to the
 * OnClickATagListener; when it does not handle it the link opens as usual), lists (indented, bullets for
 * <ul>, numbers for <ol>) and table rows and cells (one row a line).
 */
public class HtmlTagHandler implements WrapperTagHandler {

    /**
     * An unknown tag put first, so that the wrapper content handler is installed before any real tag.
     */
    private static final String INJECT_TAG = "<html-inject/>";

    private ClickableTableSpan mClickableTableSpan;
    private DrawTableLinkSpan mDrawTableLinkSpan;
    private HtmlFormatter.TagClickListenerProvider mProvider;
    private float mListIndentPx;

    /**
     * Each entry is the link's start offset and a copy of its attributes, or null when none were
     * passed.
     */
    private final Deque<Object[]> mLinks = new ArrayDeque<>();
    /**
     * Each entry is {1 for numbered or 0 for bullets, number of items so far}.
     */
    private final Deque<int[]> mLists = new ArrayDeque<>();
    private final Deque<Integer> mListItems = new ArrayDeque<>();

    public void setClickableTableSpan(ClickableTableSpan clickableTableSpan) {
        mClickableTableSpan = clickableTableSpan;
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
        mDrawTableLinkSpan = drawTableLinkSpan;
    }

    public void setOnClickATagListenerProvider(HtmlFormatter.TagClickListenerProvider provider) {
        mProvider = provider;
    }

    public void setListIndentPx(float listIndentPx) {
        mListIndentPx = listIndentPx;
    }

    /**
     * A null html becomes an empty string.
     */
    public String overrideTags(String html) {
        return INJECT_TAG + (html == null ? "" : html);
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes atts) {
        switch (tag.toLowerCase()) {
            case "a":
                if (opening) {
                    // The attributes are copied because a SAX parser may reuse its Attributes
                    // object after startElement returns.
                    mLinks.push(new Object[]{output.length(), atts == null ? null : new AttributesImpl(atts)});
                } else if (!mLinks.isEmpty()) {
                    Object[] link = mLinks.pop();
                    int start = (int) link[0];
                    // A link with no text gets no span.
                    if (output.length() > start) {
                        AttributesImpl attributes = (AttributesImpl) link[1];
                        String href = attributes == null ? null : attributes.getValue("href");
                        output.setSpan(new ATagSpan(output.subSequence(start, output.length()).toString(), href, attributes),
                                start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return true;
            case "ul":
            case "ol":
                if (opening) {
                    mLists.push(new int[]{"ol".equalsIgnoreCase(tag) ? 1 : 0, 0});
                } else if (!mLists.isEmpty()) {
                    mLists.pop();
                }
                // Lists begin and end on their own line.
                newLine(output);
                return true;
            case "li":
                if (opening) {
                    newLine(output);
                    int[] list = mLists.peek();
                    if (list != null && list[0] == 1) {
                        // Numbers count within the innermost list: <ol><li>a</li><li>b</li></ol>
                        // yields "1. a" and "2. b", and the item's span starts after the number.
                        output.append(String.valueOf(++list[1])).append(". ");
                    }
                    mListItems.push(output.length());
                } else if (!mListItems.isEmpty()) {
                    int start = mListItems.pop();
                    int[] list = mLists.peek();
                    // Depth is the number of open lists, at least 1, so with an indent of 24 px an
                    // item two lists deep is indented 48 px.
                    int depth = Math.max(1, mLists.size());
                    // The end is taken before the newline, so the spans cover only the item's
                    // text.
                    int end = output.length();
                    newLine(output);
                    if (end > start) {
                        output.setSpan(new LeadingMarginSpan.Standard((int) (mListIndentPx * depth)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Bullets mark items of <ul> and items outside any list.
                        if (list == null || list[0] == 0) {
                            output.setSpan(new BulletSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                return true;
            case "tr":
                if (!opening) newLine(output);
                return true;
            case "td":
            case "th":
                // Cells are separated by a space and rows by a newline.
                if (!opening) output.append(' ');
                return true;
            case "table":
            case "tbody":
            case "thead":
            case "html-inject":
                // Consumed so that Html adds nothing for them, and the table's text flows as rows.
                return true;
            default:
                // Every other tag goes to Html's own handling.
                return false;
        }
    }

    private static void newLine(Editable output) {
        // Adds a newline only after text that does not already end in one, so nesting never yields
        // blank lines or a leading newline.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    /**
     * The click goes to the listener with the link's text, href and attributes.
     */
    private class ATagSpan extends ClickableSpan {
        private final String mText;
        private final String mHref;
        private final Attributes mAttributes;

        ATagSpan(String text, String href, Attributes attributes) {
            mText = text;
            mHref = href;
            mAttributes = attributes;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The provider is asked at click time, so the listener current at that moment is used.
            OnClickATagListener listener = mProvider == null ? null : mProvider.provideTagClickListener();
            // A listener that returns true has handled the click, and the link does not open.
            if (listener != null && listener.onClick(widget, mText, mHref, mAttributes)) {
                return;
            }
            if (mHref != null && !mHref.isEmpty()) {
                // Opening the href through URLSpan can throw; the error is printed and the click
                // ends.
                try {
                    new URLSpan(mHref).onClick(widget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
