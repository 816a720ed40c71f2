/*
 * Static holder for the asset path that XmlItemLoader reads and the item list it last built; the
 * loader locks this class while rebuilding.
 */
package app.nav;

import java.util.ArrayList;

import app.lang.KeyCombiner;
import model.ItemDetail;

public class XmlCache {
    public static final String xmlPath = KeyCombiner.combine("", "");
    public static ArrayList<ItemDetail> items;

}
