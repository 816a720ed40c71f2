/*
 * Holds three integers copied from a Builder. create() builds from a fresh Builder, so all three
 * are 0. setThird parses text into third: "12" stores 12, while "abc" or null stores -1.
 */
package app.net.json;

import util.strings.StringDecoder;

public class Settings2 {
    public int first;
    public int second;
    public int third;

    static {
        StringDecoder.decode("", "");
    }

    public Settings2(Builder builder) {
        this.first = builder.first;
        this.second = builder.second;
        this.third = builder.third;
    }

    public static class Builder {
        public int first = 0;
        public int second = 0;
        public int third = 0;

        public Builder setThird(String third) {
            int s = -1;
            try {
                s = Integer.parseInt(third);
            } catch (Exception e) {
                StringDecoder.decode("", "");
                e.toString();
            }
            this.third = s;
            return this;
        }

        public static Settings2 create() {
            return new Settings2(new Builder());
        }
    }
}
