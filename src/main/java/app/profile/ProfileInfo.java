/*
 * Data holder for a level, title and subtitle. Its toString joins the fields between decoded
 * labels, closing the title with a quote and the whole text with a brace.
 */
package app.profile;

import util.strings.StringDecoder;

public class ProfileInfo {
    public int level;
    public String title;
    public String subtitle;

    @Override
    public String toString() {
        return androidx.appcompat.widget.c_2.o(new StringBuilder()
                .append(StringDecoder.decode("", "")).append(this.level)
                .append(StringDecoder.decode("", "")).append(this.title).append('\'')
                .append(StringDecoder.decode("", "")), this.subtitle, '}');
    }
}
