/*
 * Callback given the clicked view, span text, href and the tag's SAX attributes.
 */
package cn.fenvemex.view.widget.htmltextview;

import android.view.View;

import org.xml.sax.Attributes;

public interface OnClickATagListener {

    boolean onClick(View widget, String spannedText, String href, Attributes attributes);
}
