package app.manager;

// The extra config that web pages read through JsBridge.getExtraString: one entry and its value.
public class ExtraConfig {

    public static class Entry {
        public String value;
    }
}
