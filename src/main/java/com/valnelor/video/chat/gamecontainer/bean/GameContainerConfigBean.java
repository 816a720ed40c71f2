package com.valnelor.video.chat.gamecontainer.bean;

/**
 * GameContainerConfigBean: the game container's config for a room (game, its page and its menu icon).
 */
public class GameContainerConfigBean {
    public String gameId;
    public String gameName;
    public String gameUrl;
    public String iconUrl;
    public String tipText;
    public String url;
    public String title;
}
