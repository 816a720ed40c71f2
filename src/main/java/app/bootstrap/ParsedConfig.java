package app.bootstrap;

/** One host of the network check's configuration (ConfigBootstrap.processItems probes it). */
public class ParsedConfig {
    /** The host's name, as UrlUtils.hostList lists the app's hosts. */
    public String label;

    public ParsedConfig(String label) {
        this.label = label;
    }
}
