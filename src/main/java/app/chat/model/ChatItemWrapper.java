/*
 * Wraps an optional Product as a PlaybackNotifier.Player. The display queries (name, label,
 * subtitle, items, validity, readiness) read through to content and fall back to a default when it
 * is null. Position and the chosen StatusInfo are kept on the wrapper itself. The playback queries
 * for duration, progress, looping and live state always return zero or false.
 */
package app.chat.model;

import app.gift3.PlaybackNotifier;
import app.text.TextCodec;

import java.util.List;

public class ChatItemWrapper implements PlaybackNotifier.Player {

    /**
     * Returned by getPendingState. It stays false until a caller sets it.
     */
    public boolean pending = false;

    public ChatSource kind;

    public Product content;

    /**
     * Returned by getDisplayName only when content is null.
     */
    public String fallbackName;

    /**
     * Written by setLoading, not by either of the selection setters.
     */
    public boolean selected;

    public long timestamp;

    public int type;

    public int order;

    public int position;

    /**
     * Set through setCurrentItem or setSelectedOption. getStatusCode reports its code.
     */
    public StatusInfo status;

    public int flag = 0;

    /** The item's count and kind flags, as RoomDataRequest parses them. */
    public int count;

    public int flags;

    static {
        TextCodec.decode("", "");
    }

    @Override
    public boolean isValid() {
        // Copies content into a local, so the null check and the call use the same reference.
        Product item = content;
        if (item != null) {
            return item.isValid();
        }
        return false;
    }

    public int getCount() {
        return count;
    }

    public boolean getPendingState() {
        return pending;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setCurrentItem(StatusInfo status) {
        this.status = status;
    }

    /** The count option the gift panel picked for this item (ItemClickListener), held as its status. */
    @Override
    public void setSelectedOption(StatusInfo option) {
        setCurrentItem(option);
    }

    @Override
    public void setSelectedPosition(int position) {
        // Has the same effect as setPosition, because both write the one position field.
        setPosition(position);
    }

    @Override
    public boolean isReady() {
        Product item = content;
        if (item == null) {
            return false;
        }
        return item.isReady();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String getDisplayName() {
        Product item = content;
        // With no content this returns fallbackName, which may be null. Otherwise it returns the
        // product's name, even when that name is null.
        return item == null ? fallbackName : item.name;
    }

    @Override
    public String getLabel() {
        if (content == null) {
            return null;
        }
        return content.label;
    }

    @Override
    public boolean isHighlighted() {
        return (Object) this instanceof Product ? ((Product) (Object) this).isHighlighted() : false;
    }

    @Override
    public List<StatusInfo> getItems() {
        Product item = content;
        if (item != null) {
            return item.items;
        }
        return null;
    }

    @Override
    public void setLoading(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getSubtitle() {
        Product item = content;
        // Unlike getLabel, a missing product yields an empty string rather than null.
        return item == null ? "" : item.subtitle;
    }

    @Override
    public int getStatusCode() {
        StatusInfo status = this.status;
        if (status != null) {
            return status.code;
        }
        // Reports 0 when no status has been chosen.
        return 0;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public boolean isLive() {
        return false;
    }

}
