/*
 * Wraps a call to Html.fromHtml so that custom tag handling also sees attributes. A leading
 * self-closing tag makes Html call handleTag once before any real content, and that call swaps the
 * SAX reader's content handler for this object. From then on every SAX event is forwarded
 * unchanged to Html's own handler. While forwarding startElement, the object keeps that element's
 * attributes, so the TagHandler call Html makes from inside it can read them.
 */
package com.renladex.bike.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml hands a TagHandler only the tag name of a tag it doesn't know. This one puts itself
 * between the parser and Html's own handler, so its TagHandler also gets the tag's attributes.
 */
public class HtmlTagHandler implements Html.TagHandler, ContentHandler {

    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private static final String INJECT = "inject";

    private final TagHandler handler;
    /**
     * Html's own content handler, taken from the reader on the first handleTag call; null until
     * then.
     */
    private ContentHandler wrapped;
    private Attributes currentAttributes;

    /**
     * Each instance serves one fromHtml call, because the captured handler is set only once.
     */
    private HtmlTagHandler(TagHandler handler) {
        this.handler = handler;
    }

    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, TagHandler handler) {
        // The leading unknown tag gives the first handleTag call, where the parser is taken over.
        return Html.fromHtml("<" + INJECT + "/>" + source, imageGetter, new HtmlTagHandler(handler));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (wrapped == null) {
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
        if (!INJECT.equalsIgnoreCase(tag)) {
            // Closing tags never get attributes, and the handler must read them during this call,
            // since they are cleared once startElement returns.
            handler.handleTag(opening, tag, output, opening ? currentAttributes : null);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        currentAttributes = atts;
        // Html calls handleTag for unknown tags from inside this call, which is the only time
        // currentAttributes is set.
        wrapped.startElement(uri, localName, qName, atts);
        currentAttributes = null;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The closing of the injected tag also passes through here and is then filtered out in
        // handleTag.
        wrapped.endElement(uri, localName, qName);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
