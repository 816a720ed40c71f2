/*
 * Gson model holding five lists of Twitter SDK entity types under the JSON names urls,
 * user_mentions, media, hashtags and symbols. The constructor fills every field from
 * ChatUtils.toUnmodifiableList(null). The shared EMPTY instance is built once when the class
 * initializes, which Tweet's constructor triggers.
 */
package app.beam.util;

import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.models.HashtagEntity;
import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.MentionEntity;
import com.twitter.sdk.android.core.models.SymbolEntity;
import com.twitter.sdk.android.core.models.UrlEntity;

import app.util2.ChatUtils;

import java.util.List;

public class TweetEntities
{
    /**
     * The null arguments have no effect, since the constructor reads none of them.
     */
    public final static TweetEntities EMPTY=new TweetEntities(null,null,null,null,null);
    @SerializedName("urls")
    public final List<UrlEntity> urls;
    @SerializedName("user_mentions")
    public final List<MentionEntity> userMentions;
    @SerializedName("media")
    public final List<MediaEntity> media;
    @SerializedName("hashtags")
    public final List<HashtagEntity> hashtags;
    @SerializedName("symbols")
    public final List<SymbolEntity> symbols;
    // The arguments are ignored; every list starts empty.
    public TweetEntities(List<UrlEntity> urlList,List<MentionEntity> mentionList,List<MediaEntity> mediaList,List<HashtagEntity> hashtagList,List<SymbolEntity> symbolList)
    {
        urls = ChatUtils.toUnmodifiableList(null);
        userMentions = ChatUtils.toUnmodifiableList(null);
        media = ChatUtils.toUnmodifiableList(null);
        hashtags = ChatUtils.toUnmodifiableList(null);
        symbols = ChatUtils.toUnmodifiableList(null);
    }
}
