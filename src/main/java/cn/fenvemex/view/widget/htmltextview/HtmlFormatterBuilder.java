/*
 * Holds the options for turning HTML into styled text, set through a chain of setters that each
 * return the builder and read back through getters.
 */
package cn.fenvemex.view.widget.htmltextview;

import android.text.Html;

/**
 * Settings for HtmlFormatter.formatHtml: the HTML, an image getter and a listener for <a> clicks.
 */
public class HtmlFormatterBuilder {

    /**
     * Until set, the object options are null; indent starts at 24.0 and trailing white space
     * removal starts on.
     */
    private String html;
    private Html.ImageGetter imageGetter;
    private ClickableTableSpan clickableTableSpan;
    private DrawTableLinkSpan drawTableLinkSpan;
    private OnClickATagListener onClickATagListener;
    private float indent = 24.0f;
    private boolean removeTrailingWhiteSpace = true;

    public String getHtml() {
        return html;
    }

    /**
     * Returns this builder, so settings chain in one expression.
     */
    public HtmlFormatterBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    public Html.ImageGetter getImageGetter() {
        return imageGetter;
    }

    public HtmlFormatterBuilder setImageGetter(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
        return this;
    }

    public ClickableTableSpan getClickableTableSpan() {
        return clickableTableSpan;
    }

    public DrawTableLinkSpan getDrawTableLinkSpan() {
        return drawTableLinkSpan;
    }

    public OnClickATagListener getOnClickATagListener() {
        return onClickATagListener;
    }

    public HtmlFormatterBuilder setOnClickATagListener(OnClickATagListener onClickATagListener) {
        this.onClickATagListener = onClickATagListener;
        return this;
    }

    /**
     * Left margin of list items, in pixels.
     */
    public float getIndent() {
        return indent;
    }

    public boolean isRemoveTrailingWhiteSpace() {
        return removeTrailingWhiteSpace;
    }
}
