package sayhi;

/**
 * The say-hi page's side of its list adapters: handles a tapped row.
 */
public interface SayHiCallback extends SayhiListener {
}
