/*
 * Plain data holder for a listing: a title, version, item list, header entry, url and token, with
 * a nested detail type for the entries. Equality and hashing use only some of the fields, so two
 * listings whose items, header or url differ can still compare equal.
 */
package listing;

import app.dispatch.ChatHelper;

import app.strings.StringLookup;

import java.util.ArrayList;
import java.util.Objects;

public class ListingInfo {
    public String title;
    public int version;
    public ArrayList<ListingDetail> items;

    public ListingDetail header;

    public String url;

    public String token;


    /**
     * Two listings are equal when title and version match and their tokens match ignoring case;
     * items, header and url play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ListingInfo.class != o.getClass()) return false;
        ListingInfo listingInfo = (ListingInfo) o;
        return Objects.equals(title, listingInfo.title)
                && version == listingInfo.version
                && token.equalsIgnoreCase(listingInfo.token);
    }

    /**
     * Hashes only title and version, which equals requires to match, so equal listings always hash
     * alike whatever the case of their tokens.
     */
    @Override
    public int hashCode() {

        return java.util.Objects.hash(title, version);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringLookup.decode("", ""));
        ChatHelper.appendKeyAndSeed(sb, title, "", "");
        ChatHelper.appendIntAndKey(sb, version, "", "");
        return ChatHelper.appendStringAndChars(sb.append(items)
                .append(StringLookup.decode("", "")).append(header)
                .append(StringLookup.decode("", "")), url, '\'', '}');
    }

    public static final class ListingDetail {
        public String name;
        public String label;
        public int index;
        public String summary;

        /**
         * Details compare by name and index only, so entries that differ just in label or summary
         * are equal; hashCode uses the same two fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || ListingDetail.class != o.getClass()) return false;
            ListingDetail itemsBean = (ListingDetail) o;
            return index == itemsBean.index && java.util.Objects.equals(name, itemsBean.name);
        }

        @Override
        public int hashCode() {

            return java.util.Objects.hash(name, index);
        }

    }

}
