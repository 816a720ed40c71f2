package app.bootstrap;

import java.util.ArrayList;
import java.util.List;

/** The network check's configuration as it is loaded: its hosts (ConfigBootstrap.cachedConfig). */
public class ParseResult {
    public final List<ParsedConfig> items = new ArrayList<>();
}
