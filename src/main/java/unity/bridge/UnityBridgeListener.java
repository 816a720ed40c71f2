package unity.bridge;

/**
 * Receives bridge traffic on the bridge thread, one method per kind of item.
 */
public interface UnityBridgeListener {
    void onMessage(BridgeMessage message);
    void onRequest(BridgeMessage message);
    void onReport(BridgeReport report);
}
