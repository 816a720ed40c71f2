/*
 * Carries a report code and a callback name; the constructor keeps only callback as text.
 */
package unity.bridge;

public class BridgeReport {
    public BridgeReport(String json, String type, String callback) {
        this.text = callback;
    }
    public String text;
    public int code;
}
