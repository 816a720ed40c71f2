package com.hl.user.social.card;

import com.hl.game.match.dao.GameBean;

import java.util.ArrayList;

/**
 * The social page's playground section: the games a feed item carries as its payload, which SocialPlaygroundCard
 * hands to the playground view's adapter (app.ui7.HomePageDataCallback builds the same list of games from the page's
 * answer).
 */
public class PlaygroundData {
    public ArrayList<GameBean> games = new ArrayList<>();
}
