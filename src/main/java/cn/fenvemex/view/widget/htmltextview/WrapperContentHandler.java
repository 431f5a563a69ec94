/*
 * Sits between the SAX parser and Html's content handler once installed. Its first handleTag call
 * takes the parser's current content handler, puts itself in its place and keeps the output
 * Editable. After that, startElement and endElement ask the WrapperTagHandler first and forward
 * only the tags it declines. All other SAX events pass straight through.
 */
package cn.fenvemex.view.widget.htmltextview;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml passes the first unknown tag here; from then on this handler sits in front of the
 * parser's own content handler, so the WrapperTagHandler sees every tag with its attributes first.
 * Tags it does not handle go on to Html's converter.
 */
public class WrapperContentHandler implements ContentHandler, Html.TagHandler {

    private final WrapperTagHandler mTagHandler;
    /**
     * Null until installed; a non-null value also marks that the swap has been done.
     */
    private ContentHandler mContentHandler;
    private Editable mOutput;

    public WrapperContentHandler(WrapperTagHandler tagHandler) {
        mTagHandler = tagHandler;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Html's converter calls back here for tags forwarded to it; after the swap those calls
        // are ignored, so no tag is handled twice.
        if (mContentHandler == null) {
            mOutput = output;
            mContentHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The tag that triggered the swap has no attributes here, so it gets null.
            mTagHandler.handleTag(opening, tag, output, null);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Declined tags go to Html's converter with the original attributes.
        if (!mTagHandler.handleTag(true, localName, mOutput, atts)) {
            mContentHandler.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Closing tags carry no attributes in SAX, so null is passed.
        if (!mTagHandler.handleTag(false, localName, mOutput, null)) {
            mContentHandler.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // The remaining events are passed on unchanged, so Html builds the text as usual.
        mContentHandler.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        mContentHandler.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mContentHandler.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        mContentHandler.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        mContentHandler.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mContentHandler.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        mContentHandler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        mContentHandler.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        mContentHandler.skippedEntity(name);
    }
}
