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

}
