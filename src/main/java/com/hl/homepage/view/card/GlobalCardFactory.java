/*
 * Builds cards for the global, search, playground and anchor-profile types by returning a new
 * instance straight from each case. Any other type runs past the switch to
 * CardFactory.createCardFromView with a null view. That path never reuses a card from a view tag
 * and can give null, for example for CARD_FOLLOW_NO_LIVE.
 */
package com.hl.homepage.view.card;

import app.homecard.DualCoverCard;
import app.homecard.AppRecommendCard;
import app.homecard.GroupCard;
import app.homecard.ImageStripCard;
import app.homecard.ItemCard;
import app.homecard.RankCard;
import app.homecard.SocialAccountCard;
import app.homecard.TagCard;

/**
 * 卡片工厂
 **/
public class GlobalCardFactory {
    public static BaseCard createCard(BaseCard.CardType cardType) {
        // A null cardType throws NullPointerException at this switch. A type with no case here
        // falls through to the call after the switch.
        switch (cardType) {
            case CARD_GLOBAL_ITEM:
            return new VideoGlobalCard();
            case CARD_VIDEO_GLOBAL_COUNTRY:
            return new GlobalCountryCard();
            case CARD_GLOBAL_HEAD:
            return new GlobalHeadCard();
            case CARD_SEARCH_GLOBAL:
            return new SearchGlobalCard();
            case CARD_SEARCH_GAME:
            return new SearchGameCard();
            case CARD_SEARCH_COMMON:
            return new SearchCommonCard();
            case CARD_SEARCH_INTEREST:
            return new SearchInterestCard();
            case CARD_SEARCH_TITLE_ITEM:
            return new SearchHeadCard();
            case CARD_PLAYGROUND_VIDEO:
            return new VideoFeatureDetailCard();
            case CARD_PLAYGROUND_GAME_NORMAL_CARD:
            return new PlaygroundGameNormalCard();
            case CARD_PLAYGROUND_GAME_HEIGHT_CARD:
            return new PlaygroundGameHeightCard();
            case CARD_PLAYGROUND_GAME_TITLE_CARD:
            return new PlaygroundGameTitleCard();
            // The PK, group and anchor-personal types build the homecard classes, whose names
            // differ from the types: PK builds DualCoverCard, group video builds AppRecommendCard,
            // group banner builds ItemCard, board builds RankCard, badge builds GroupCard, tag
            // builds TagCard and message builds SocialAccountCard.
            case CARD_PK:
            return new DualCoverCard();
            case CARD_GROUP_VIDEO:
            return new AppRecommendCard();
            case CARD_GROUP_BANNER:
            return new ItemCard();
            case CARD_ANCHOR_PERSONAL_BOARD:
            return new RankCard();
            case CARD_ANCHOR_PERSONAL_BADGE:
            return new GroupCard();
            case CARD_ANCHOR_PERSONAL_TAG:
            return new TagCard();
            case CARD_ANCHOR_PERSONAL_MSG:
            return new SocialAccountCard();
            case CARD_FEATURE_SUB_TAG_ITEM:
            return new ImageStripCard();
        }
        // Reached only for types without a case above.
        return CardFactory.createCardFromView(cardType, null);
    }
}
