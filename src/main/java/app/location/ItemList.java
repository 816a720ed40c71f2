/*
 * Holds a mutable list of FondBrief entries that starts empty rather than null.
 */
package app.location;

import app.homepage.model.FondBrief;

import java.util.ArrayList;

public class ItemList {
    public ArrayList<FondBrief> items = new ArrayList<>();
}
