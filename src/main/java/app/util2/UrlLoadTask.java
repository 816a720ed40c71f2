/*
 * A Runnable that, when run, has the bridge's session load the stored URL.
 */
package app.util2;

public class UrlLoadTask implements Runnable {

  public final JsBridge webPage;
  public final String url;

  public UrlLoadTask(JsBridge webPage, String url) {
    this.webPage = webPage;
    this.url = url;
  }

  public void run() {
    webPage.session.loadUrl(url);
  }
}
