package app.net6;

import app.task5.MainHandler;

/**
 * The share handler's listener for the share link it asks the server for before sharing: with the link the
 * server gave (or none) it goes on sharing through ShareUrlTask.
 */
public class ShareTask implements ShareHelper.ShareListener {
    public final ShareHandler shareHandler;

    public ShareTask(ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    public void onResult(String url) {
        MainHandler.post2(new ShareUrlTask(this, url));
    }

    @Override
    public void onError(String url) {
        MainHandler.post2(new ShareUrlTask(this, url));
    }

    @Override
    public void backToApp(String url) {
    }
}
