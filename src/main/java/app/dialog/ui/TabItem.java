/*
 * Plain data for one tab; TabPagerAdapter reads its title as the page title.
 */
package app.dialog.ui;

import util.strings.StringDecoder;

import app.dispatch.ChatHelper;

import java.util.Objects;

public class TabItem {

    public String id;
    public String title;
    public String subtitle;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This compares getClass rather than using instanceof, so a subclass instance never equals
        // a TabItem; the comparison then looks at ids only, with two null ids counting as equal.
        if (o == null || TabItem.class != o.getClass()) return false;
        TabItem tabItem = (TabItem) o;
        return Objects.equals(id, tabItem.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, subtitle);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, id, '\'', "", "");
        twitter4j.c_2.A(sb, title, '\'', "", "");
        return ChatHelper.appendStringAndChars(sb, subtitle, '\'', '}');
    }
}
