/*
 * Holds a mutable name and value pair. toString chains helper calls on one builder, and the value
 * is passed in last along with a quote and a closing-brace character.
 */
package auth;

import app.dispatch.ChatHelper;

import app.text.TextDecoder;

public class AccountEntry {
    public String name;
    public String value;

    public AccountEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        {
            builder.append(TextDecoder.decode("", ""));
            twitter4j.c_2.z(builder, this.name, '\'', "", "");
            return ChatHelper.appendStringAndChars(builder, this.value, '\'', '}');
        }
    }
}
