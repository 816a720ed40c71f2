/*
 * Data holder with an integer code, three strings and a list of GameItem entries. The list starts
 * null until a caller sets it.
 */
package app.homepage.model;

import live.room.GameItem;

import java.util.List;

public class FondInfo {
    public int code;
    public String name;
    public String url;
    public String icon;
    public List<GameItem> items;
}
