/*
 * Pairs a name string with a MessageCallbackData item in two mutable public fields.
 */
package app.ui3;

import data.vip.MessageCallbackData;

public class NamedItem {
    public String name;
    public MessageCallbackData item;

    public NamedItem(String name, MessageCallbackData item) {
        this.name = name;
        this.item = item;
    }
}
