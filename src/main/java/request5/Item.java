/*
 * Plain holder for one entry in a room's item list: title, subtitle, url, index and a selected
 * flag. toString builds a debug string from these fields through helper calls, with the url
 * appended last.
 */
package request5;

import app.format.TextHelper;
import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

public class Item {
    public String title;
    public String subtitle;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        TextHelper.appendField(builder, title, "", "");
        TextHelper.appendField(builder, subtitle, "", "");
        com.android.billingclient.api.c_2.y(builder, index, "", "");
        return ChatHelper.appendStringsAndSuffix(builder.append(selected).append(StringDecoder.decode("", "")), url, "",
                "");
    }

    public String url;
    public int index;
    public boolean selected;
}
