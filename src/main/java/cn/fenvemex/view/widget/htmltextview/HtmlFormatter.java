package cn.fenvemex.view.widget.htmltextview;

import android.text.Html;
import android.text.Spanned;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class HtmlFormatter {

    private HtmlFormatter() {
    }

    /**
     * Formats a HTML string as {@link Spanned}
     *
     * @param htmlFormatterBuilder {@link HtmlFormatterBuilder}
     * @return {@link Spanned}
     */
    public static Spanned formatHtml(final HtmlFormatterBuilder htmlFormatterBuilder) {
        // The provider reads the builder's listener each time it is asked. A listener set on the
        // builder after formatting is therefore still used for clicks.
        return formatHtml(htmlFormatterBuilder.getHtml(),
                htmlFormatterBuilder.getImageGetter(),
                htmlFormatterBuilder.getClickableTableSpan(),
                htmlFormatterBuilder.getDrawTableLinkSpan(),
                new TagClickListenerProvider() {
                    @Override
                    public OnClickATagListener provideTagClickListener() {
                        return htmlFormatterBuilder.getOnClickATagListener();
                    }
                },
                htmlFormatterBuilder.getIndent(),
                htmlFormatterBuilder.isRemoveTrailingWhiteSpace());
    }

    /**
     * Formats a HTML string as {@link Spanned}
     *
     * @param html               HTML content
     * @param imageGetter        image getter for images
     * @param tableLinkSpan      a LinkSpan class for table tag
     * @param drawTableLinkSpan  span drawn for table links
     * @param listener           listener tag clicks
     * @param listIndentPx       left margin for ordered and unordered list items in pixel
     * @param removeTrailingPadding whether to remove trailing newlines from end of HTML string
     * @return {@link Spanned}
     */
    public static Spanned formatHtml(final String html,
                                      final Html.ImageGetter imageGetter,
                                      final ClickableTableSpan tableLinkSpan,
                                      final DrawTableLinkSpan drawTableLinkSpan,
                                      final TagClickListenerProvider listener,
                                      final float listIndentPx,
                                      final boolean removeTrailingPadding) {
        // A new handler is made per call so that settings from one format call do not carry over
        // to another. It must be fully configured before parsing, because Html.fromHtml calls it
        // for unknown tags.
        final HtmlTagHandler htmlTagHandler = new HtmlTagHandler();
        htmlTagHandler.setClickableTableSpan(tableLinkSpan);
        htmlTagHandler.setDrawTableLinkSpan(drawTableLinkSpan);
        htmlTagHandler.setOnClickATagListenerProvider(listener);
        htmlTagHandler.setListIndentPx(listIndentPx);
        // Tags are rewritten before parsing so the handler can process tags that Html.fromHtml
        // would otherwise treat differently.
        final String cleanedString = htmlTagHandler.overrideTags(html);
        return removeTrailingPadding ? removeHtmlBottomPadding(Html.fromHtml(cleanedString, imageGetter, new WrapperContentHandler(htmlTagHandler)))
                : Html.fromHtml(cleanedString, imageGetter, new WrapperContentHandler(htmlTagHandler));
    }

    /**
     * Removes trailing newlines used as padding at the end of the HTML string
     *
     * @param html {@link Spanned} parsed from HTML string by {@link android.text.Html}
     * @return {@link Spanned} without trailing newlines
     */
    private static Spanned removeHtmlBottomPadding(final Spanned html) {
        if (html == null) {
            return null;
        }

        Spanned res = html;
        // Strips every trailing '\n', one at a time, e.g. "text\n\n" becomes "text". Spaces are
        // kept, and an all-newline result becomes empty. The cast relies on subSequence of the
        // Html.fromHtml result returning a Spanned.
        while (res.length() > 0 && res.charAt(res.length() - 1) == '\n') {
            res = (Spanned) res.subSequence(0, res.length() - 1);
        }

        return res;
    }

    /**
     * Provider that provides the click listener for tag
     */
    interface TagClickListenerProvider {
        /**
         * @return click listener for tag
         */
        public OnClickATagListener provideTagClickListener();
    }
}
