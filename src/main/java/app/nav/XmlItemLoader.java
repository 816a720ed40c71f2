/*
 * Parses an XML asset into ItemDetail entries and stores them in XmlCache.items, then gives the
 * callback a copy with result code 1. Each run holds the XmlCache class lock, so two loaders never
 * rebuild the list at the same time. Parse errors are printed, not thrown, so the callback still
 * receives the items added before a failure.
 */
package app.nav;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.assets.AssetFiles;
import app.listener2.Callback;
import app.lang.KeyCombiner;
import model.ItemDetail;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlItemLoader implements Runnable {
    public final Callback callback;

    public XmlItemLoader(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (XmlCache.class) {
            // Replaced before parsing, so after a failure the cache holds only the entries parsed
            // before it, possibly none.
            XmlCache.items = new ArrayList<ItemDetail>();
            InputStream is = AssetFiles.openStream(XmlCache.xmlPath);
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(is);

                Element root = doc.getDocumentElement();
                NodeList temp = root.getElementsByTagName(KeyCombiner.combine("", ""));
                // Only the first match is used; getElementsByTagName searches all descendants, not
                // just direct children.
                Element childElement = (Element) temp.item(0);
                temp = childElement.getElementsByTagName(KeyCombiner.combine("", ""));

                for (int i = 0; i < temp.getLength(); i++) {
                    Element node = (Element) temp.item(i);

                    ItemDetail item = new ItemDetail();
                    // Each entry reads the first four matching elements in order: 0 subtitle, 1
                    // title, 2 image URL, 3 action URL. With fewer than four, item returns null
                    // and the NullPointerException lands in the generic catch, ending the loop at
                    // that entry.
                    item.subtitle = node.getElementsByTagName(KeyCombiner.combine("", "")).item(0).getTextContent();
                    item.title = node.getElementsByTagName(KeyCombiner.combine("", "")).item(1).getTextContent();
                    item.imageUrl = node.getElementsByTagName(KeyCombiner.combine("", "")).item(2).getTextContent();
                    item.actionUrl = node.getElementsByTagName(KeyCombiner.combine("", "")).item(3).getTextContent();
                    XmlCache.items.add(item);
                }
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Closed whether parsing succeeded or failed; a null stream from openStream skips the
            // close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (callback != null) {
                // A shallow clone, so the callback can change its list without touching the cache,
                // though the ItemDetail objects are shared; the callback runs while the lock is
                // still held.
                callback.onResult(1, (ArrayList<ItemDetail>) XmlCache.items.clone());
            }
        }
    }
}
