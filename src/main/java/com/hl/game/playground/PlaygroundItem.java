package com.hl.game.playground;

import java.util.ArrayList;

import gameplay.PlaygroundEntry;

public class PlaygroundItem {

    public String title;
    public String description;
    public String subtitle;
    public int type;
    public int count;
    public int rank;
    /** The game's code (type 2 items), reported with the item's dialog. */
    public int gameCode;
    /** The page a web item (type 1001) opens. */
    public String appUrl;
    public ArrayList<PlaygroundAvatar> avatars;
    public ArrayList<PlaygroundEntry> extras;
    public ArrayList<Integer> colors;
    public static class PlaygroundAvatar {
        public String url;

        public PlaygroundAvatar(String url, String name) {
            this.url = url;
        }
    }
}
