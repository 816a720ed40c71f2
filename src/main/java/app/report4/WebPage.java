package app.report4;

/**
 * The web page that a gallery download is started from (the forwarding listener takes it and hands the download's
 * updates on to the page's own listener).
 */
public class WebPage {
}
