/*
 * Query interface over an item's identity, names, counts, URLs and many boolean state flags.
 * setSelectedIndex is the only method that changes anything.
 */
package app.chat.model;

public interface ItemInfo {

    String getId();

    String getName();

    int getCount();

    boolean isExpanded();

    String getCoverUrl2();

    boolean isPrepared();

    String getDescription();

    boolean isPinned();

    boolean isDeleted();

    boolean isBlocked();

    boolean isMuted();

    boolean isOnline();

    int getLevel();

    boolean isVerified();

    boolean isStatus20();

    boolean isVariant102();

    boolean isStatus5();

    String getDisplayTitle();

    /**
     * The only setter in the interface. getSelectedIndex is its matching getter.
     */
    void setSelectedIndex(int index);

    String getNumberText();

    boolean isStatus46();

    int getSelectedIndex();

    String getKey();

    String getExtraUrl();

    boolean isStatus2();

    boolean isStatus10();

    boolean isDefault();

    boolean isVariant103();

    int getQuantity();

    int getDisplayType();

    boolean isStatus3();

    boolean isHighlighted();

    boolean isMarked();

    boolean isStatus4();

    String getCaption();

    int getSelectedOptionCode();

}
