package sayhi;

/**
 * Told by the say-hi list adapters which row the user tapped.
 */
public interface SayhiListener {
    void onItemClick(int position);
}
