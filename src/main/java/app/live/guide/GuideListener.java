/*
 * Callback for guide input: it receives either the entered text or a cancellation.
 */
package app.live.guide;

public interface GuideListener {

    void onInput(String content);

    void onCancel();
}
