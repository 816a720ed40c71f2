/*
 * Runnable that resizes the helper's web view to size 0 and, with notify 1, also tells the page.
 */
package webview.bridge;

public class DelayedResize implements Runnable {
    public final WebViewHelper owner;


    public DelayedResize(WebViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 加载完成，窗口大小调整为正常大小
        owner.resize(0, 1);
    }
}
