/*
 * Holds a report's name, tag and value plus a nested detail, and renders both levels as text for
 * toString. Each string field is appended through ViewHelper or ChatHelper together with a quote
 * character.
 */
package app.ad.model;

import app.codec.TextHelper;
import app.dispatch.ChatHelper;
import app.numfmt.ViewHelper;

public class ReportRecord {
    public ReportDetail detail;
    public String name;
    public String tag;

    public String value;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextHelper.combine("", ""));
        // detail is appended through its own toString; a null detail appends the text null.
        sb.append(this.detail);
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendSeparated(sb, this.name, '\'', "", "");
        ViewHelper.appendSeparated(sb, this.tag, '\'', "", "");
        return ChatHelper.appendStringAndChars(sb, this.value, '\'', '}');
    }


    public static class ReportDetail {
        public String extra;
        public String type, level, code, key;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(TextHelper.combine("", ""));
            ViewHelper.appendSeparated(sb, this.key, '\'', "", "");
            ViewHelper.appendSeparated(sb, this.type, '\'', "", "");
            ViewHelper.appendSeparated(sb, this.level, '\'', "", "");
            ViewHelper.appendSeparated(sb, this.code, '\'', "", "");
            // extra goes last, handed to ChatHelper with a quote and a closing brace character.
            return ChatHelper.appendStringAndChars(sb, this.extra, '\'', '}');
        }
    }
}
