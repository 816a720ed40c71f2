package app.report4;

/**
 * The web page that a gallery download is started from (the forwarding listener takes it and hands the download's
 * updates on to the page's own listener).
 * It also keeps the path of the bubble that app.widget5.BubbleAnimationListener flies over it (pixels, 0 until the
 * phase that sets them first runs): the rise (start, horizontal shift, end and step), the drift towards a random
 * point and the last fly-off to the side.
 */
public class WebPage {
    public int startX;
    public int startY;
    public int shiftX;
    public int riseEndY;
    public int riseStep;
    public int driftStartX;
    public int driftStartY;
    public int driftEndX;
    public int driftEndY;
    public int driftDeltaX;
    public int driftDeltaY;
    public int fadeDeltaX;
    public int fadeDeltaY;
}
