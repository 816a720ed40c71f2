/*
 * Turns a card type into the card object that builds and binds one kind of home feed row.
 * createCard calls createCardFromView with no view. When a view is given and already holds a card
 * under the R.id.aaaaoo tag, which the cards' createViewHolder sets on the views they inflate,
 * that card is returned and no new one is built. Otherwise a switch builds one new card per call,
 * and some types give null. GlobalCardFactory uses this method for every type its own switch does
 * not handle.
 */
package com.hl.homepage.view.card;

import android.view.View;

import app.cardfeed.FollowFanCard;
import app.cardfeed.GoodsBagCard;
import app.cardfeed.GoodsBagItemCard;
import app.cardfeed.GoodsCard;
import app.cardfeed.GoodsPriceCard;
import app.cardfeed.GoodsSimpleCard;
import app.cardfeed.MultiplierCard;
import app.common.util.StringHelper;
import app.homecard.EmptyCard;
import app.homecard.FollowActiveCard;
import app.homecard.HomeTextCard;
import app.homecard.TaskStatusCard;
import app.homecard.TopicFlowCard;
import app.homecard.TopicTagCard;
import app.homecard.TopicVideoScrollCard;
import app.homecard.VideoCard;
import app.social3.SocialActionCard;
import app.social3.SocialCard;
import app.util2.ChatUtils;

import com.highlive.live.R;
import com.hl.homepage.newcomer.NewcomerCard;
import com.hl.user.social.card.SocialBeamVideoCard;
import com.hl.user.social.card.SocialPlaygroundCard;

import java.util.HashMap;

/**
 * 卡片工厂
 **/
public class CardFactory {
    public static HashMap<BaseCard.CardType, BaseCard> cardCache = new HashMap<BaseCard.CardType, BaseCard>();

    /**
     * Passes a null view, so the tag lookup is skipped and the result is always a new card or
     * null.
     */
    public static BaseCard createCard(BaseCard.CardType cardType) {
        return createCardFromView(cardType, null);
    }

    /**
     * The card stored in the view's tag is returned as it is, without checking that it matches
     * cardType. Only a missing view or an empty tag leads to the switch below.
     */
    public static BaseCard createCardFromView(BaseCard.CardType cardType, View view) {
        if(view != null){
            // This is the same tag key that WorldAroundCard and WorldRankHeadCard set in
            // createViewHolder, so a recycled row view gives back the card that inflated it.
            BaseCard item = (BaseCard) view.getTag(R.id.aaaaoo);
            if(item != null){
                return item;
            }
        }
        // item stays null for CARD_FOLLOW_NO_LIVE, and also for any type without a case when
        // ChatUtils.initialized is true. Switching on a null enum throws NullPointerException, so
        // cardType must not be null once this point is reached.
        BaseCard item = null;
        // 发现或者关注
        switch (cardType) {
            case CARD_BANNER_ITEM:
            // 大轮播
            item = new BannerCard();
            break;
            case CARD_VIDEO_FOLLOW:
            //功能：关注直播
            item = new VideoFollowCard();
            break;
            case CARD_VIDEO_GENDER_OR_TALENT:
            item = new VideoGenderTalentCard();
            break;
            case CARD_VIDEO_NEW:
            item = new VideoNewCard();
            break;
            case CARD_FEATURE_OPERATION:
            item = new VideoFeatureOperationCard();
            break;
            case CARD_NEARBY_INTERESTED_ITEM:
            item = new NearbyInterestedCard();
            break;
            case CARD_FEATURE_RANK_ITEM:
            // 频道类型的排行榜
            item = new FeatureRankCard();
            break;
            case CARD_FOLLOW_HEAD_SUB_ITEM:
            item = new HomeFollowActiveCard();
            break;
            case CARD_HEADER_SELECT_ITEM:
            item = new VideoSelectGenderCard();
            break;
            case CARD_RECOMMEND_LIVE:
            item = new VideoFollowRecommendCard();
            break;
            case CARD_VIDEO_GAME:
            item = new VideoGameCard();
            break;
            case CARD_GAME_OPERATION_ITEM:
            item = new GameOperationCard();
            break;
            case CARD_GOLD_GAME:
            item = new GoldGameCard();
            break;
            case CARD_SOCIAL_PK_VIDEO:
            item = new SocialCard();
            break;
            case CARD_SOCIAL_BEAM_VIDEO:
            item = new SocialBeamVideoCard();
            break;
            case CARD_SOCIAL_TITLE_ITEM:
            item = new SocialActionCard();
            break;
            case CARD_SOCIAL_PLAYGROUND_ITEM:
                item = new SocialPlaygroundCard();
                break;
            case CARD_VIDEO_FEATURE:
            // 频道视频
            item = new VideoFeatureCard();
            break;
            case CARD_VIDEO_FEATURE_SUB_LABEL:
            // 分组标签
            item = new VideoLabelCard();
            break;
            case CARD_VIDEO_FEATURE_SUB_LABEL_LAST:
            // 分组标签
            item = new VideoLabelLastCard();
            break;
            case CARD_VIDEO_LAST:
            item = new VideoLastCard();
            break;
            // This type gives a null card, so callers of either factory must handle null for it.
            case CARD_FOLLOW_NO_LIVE:
            // 暂无直播
            item = null;
            break;
            case CARD_FOLLOW_EMPTY_LIVE:
            //动态中间空白间隔卡片
            item = new VideoFollowEmptyCard();
            break;
            // The three follow-feed types below build classes from another package that share the
            // same base card type.
            case CARD_FOLLOW_ACTIVE_ITEM:
            //动态关注部分
            item = new FollowActiveCard();
            break;
            case CARD_FOLLOW_TOPIC_FLOW_ITEM:
            //动态关注部分
            item = new TopicFlowCard();
            break;
            case CARD_FOLLOW_TOPIC_VIDEO_ITEM:
            //动态关注部分
            item = new TopicVideoScrollCard();
            break;
            case CARD_SEARCH_PAGE_ITEM:
            //搜索界面
            item = new SearchTabPageCard();
            break;
            // The market types do not map to the classes with matching names. The text type builds
            // GoodsBagCard, the bag item builds GoodsPriceCard, the money item builds
            // MultiplierCard, the goods item builds GoodsBagItemCard and the bag child builds
            // GoodsSimpleCard. Check the pairing here before going by the names.
            case CARD_MARKET_TYPE_TEXT:
            item = new GoodsBagCard();
            break;
            case CARD_MARKET_GOODS_BAG_ITEM:
            item = new GoodsPriceCard();
            break;
            case CARD_MARKET_GOODS_MONEY_ITEM:
            item = new MultiplierCard();
            break;
            case CARD_MARKET_GOODS_ITEM:
            item = new GoodsBagItemCard();
            break;
            case CARD_MARKET_GOODS_BAG_CHILD_ITEM:
            item = new GoodsSimpleCard();
            break;
            case CARD_UNDEFINED_TYPE_CARD:
            //功能：未定义类型
            item = new UndefinedTypeCard();
            break;
            case CARD_FOLLOW_TITLE_ITEM:
            // 功能：关注标题
            item = new HomeTextCard();
            break;
            case CARD_MARKET_GOODS_TYPE:
            // 商品
            item = new GoodsCard();
            break;
            case CARD_REPLAY_END_VIDEO_ITEM:
            // 结束
            item = new ReplayEndVideoCard();
            break;
            case CARD_VIDEO_NEARBY:
            // 附近播视频
            item = new VideoNearbyCard();
            break;
            case CARD_NEARBY_LOCATION_ITEM:
            // 位置卡片(附近页)
            item = new NearbyLocationCard();
            break;
            case CARD_WATCH_LIVE_END_VIDEO:
            item = new VideoCard();
            break;
            case CARD_HEADER_SELECT_DIMENSION_ITEM:
            // 附近筛选卡片
            item = new VideoNearBySelectCard();
            break;
            case CARD_HOT_RANKIN:
            // 热门主播排行
            item = new HomeHotRanKingCard();
            break;
            case CARD_NEW_COMER_AWARDS:
            // 新秀奖
            item = new NewcomerCard();
            break;
            case CARD_SEVEN_VCALL:
            item = new VideoSevenVcallCard();
            break;
            case CARD_FOLLOW_FANS_SELECT_ITEM:
            //关注，粉丝，入口
            item = new FollowFanCard();
            break;
            case CARD_HOT_BIG_SLIDE:
            // 大图轮播
            item = new HomeBigSlideCard();
            break;
            // 世界其它页面
            case CARD_WORLD_LEADERBOARD:
            item = new WorldLeaderBoardCard();
            break;
            case CARD_WORLD_RANK_HEAD:
            item = new WorldRankHeadCard();
            break;
            case CARD_WORLD_LOW_DATA_ITEM:
            // 国家详情里的无数据
            item = new WorldLowDataCard();
            break;
            case CARD_WORLD_CURRENT_RANK:
            item = new WorldCurrentRankCard();
            break;
            case CARD_WORLD_LAST_RANK:
            // The world last-rank type is drawn by FollowRecommendCard, so a change to that class
            // also changes this world list row.
            item = new FollowRecommendCard();
            break;
            case CARD_WORLD_SELECT_COUNTRY:
            // 筛选
            item = new WorldSelectCountryCard();
            break;
            case CARD_WORLD_AROUND:
            // 周围
            item = new WorldAroundCard();
            break;
            case CARD_WORLD_TITLE:
            // The world title type is drawn by TaskStatusCard.
            item = new TaskStatusCard();
            break;
            case CARD_FEATURE_GAME_BANNER:
            item = new GameBannerCard();
            break;
            case CARD_AUDIO_ITEM:
            //音频直播卡片
            item = new AudioLiveItemCard();
            break;
            case CARD_RECENTLY:
                item = new VideoRecentlyCard();
                break;
            case CARD_SEARCH_TOPIC_FLOW_ITEM:
                item = new TopicTagCard();
                break;
            // Any type without a case ends up here, including types that only GlobalCardFactory
            // handles, when they are asked for directly. For example, createCard(CARD_GLOBAL_ITEM)
            // returns null while ChatUtils.initialized is true and an EmptyCard while it is false.
            default:
                // When the flag is set the switch is left with item still null, so no placeholder
                // card is made.
                if (ChatUtils.initialized) {
                    break;
                }
                item = new EmptyCard();
                break;
        }

        // The result of this call is thrown away, so a null item is still returned after it.
        if(item == null){
            StringHelper.convert("", "");
        }


        // The result is one of three things: the card taken from the view's tag, a new card, or
        // null.
        return item;
    }
}
