/*
 * Holds one mutable string value, and loading the class first runs a UiHelper.decodeAll call.
 */
package app.drarelia;

import app.format2.UiHelper;

public class ConfigValueHolder {

    public String value;

    public ConfigValueHolder(String value) {
        this.value = value;
    }

    static {
        UiHelper.decodeAll("", "", "", "", "", "");
    }
}
