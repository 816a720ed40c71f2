/*
 * Gson model of a tweet whose id, display text range and withheld countries map to JSON names.
 * Equality and hashing depend on tweetId alone.
 */
package app.beam.util;

import com.google.gson.annotations.SerializedName;

import app.util2.ChatUtils;

import java.util.List;

public class Tweet
{
    @SerializedName("id")
    public final long tweetId;
    @SerializedName("display_text_range")
    public final List<Integer> displayTextRange;
    @SerializedName("withheld_in_countries")
    public final List<String> withheldInCountries;
    public Tweet()
    {
        // Touches TweetEntities so that its class is initialized.
        TweetEntities entities = TweetEntities.EMPTY;
        tweetId=0;
        displayTextRange=ChatUtils.toUnmodifiableList(null);
        withheldInCountries=ChatUtils.toUnmodifiableList(null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Tweet)) {
            return false;
        }
        Tweet other = (Tweet) obj;
        return this.tweetId == other.tweetId;
    }

    @Override
    public int hashCode() {
        // Casting keeps only the low 32 bits, so ids 1 and 4294967297 hash alike but still compare
        // unequal.
        return (int) this.tweetId;
    }
}
