/*
 * Holds one video's id, title, list index and selection flag. updateFrom copies every field from
 * another item but reports a change only when the title differs.
 */
package com.valnelor.video.chat.youtube.uplive;

public class VideoItem {

    public String videoId;

    public String title;

    public int index;

    public boolean selected;

    public VideoItem(String id, String title, int index, boolean selected) {
        this.videoId = id;
        this.title = title;
        this.index = index;
        this.selected = selected;
    }

    public VideoItem(String id, String title, int index) {
        this.videoId = id;
        this.title = title;
        this.index = index;
        this.selected = false;
    }

    /**
     * Example: a src with the same title but a new index and id has both copied in, yet the method
     * returns false. This throws if this item's title or videoId is null.
     */
    public boolean updateFrom(VideoItem src) {
        boolean changed = false;
        if (!title.equals(src.title)) {
            title = src.title;
            changed = true;
        }

        if (index != src.index) {
            index = src.index;
        }

        if (!videoId.equals(src.videoId)) {
            videoId = src.videoId;
        }

        if (selected != src.selected) {
            selected = src.selected;
        }

        return changed;
    }
}
