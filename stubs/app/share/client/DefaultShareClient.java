package app.share.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.share.model.MediaMessage;
import app.share.model.ShareRequest;

/**
 * Stand-in for the share-to-app SDK's client (the SDK is not served). It does not talk to the other app's
 * SDK: a request is handed to Android's own share sheet (ACTION_SEND) with the message's title, description
 * and page url as text, and its image (put into the media store) as the stream. It is available once
 * registered while any installed app takes ACTION_SEND.
 */
public class DefaultShareClient implements ShareClient {
    public Context context;
    public String appKey;
    public boolean registered;

    public DefaultShareClient(Context context, String appKey, boolean flag) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    @Override
    public void register(String appKey) {
        this.appKey = appKey;
        registered = true;
    }

    @Override
    public boolean isAvailable() {
        if (!registered || context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    @Override
    public void sendRequest(ShareRequest request) {
        if (!isAvailable() || request == null || request.message == null) {
            return;
        }
        MediaMessage message = request.message;
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(message.description)) {
            text.append(message.description);
        }
        if (message.webpage != null && !TextUtils.isEmpty(message.webpage.url) && text.indexOf(message.webpage.url) < 0) {
            text.append(text.length() > 0 ? "\n" : "").append(message.webpage.url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, message.title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setType("text/plain");
        if (message.image != null && message.image.bitmap != null) {
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), message.image.bitmap, message.title, message.description);
            if (path != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                intent.setType("image/*");
            }
        }
        Intent chooser = Intent.createChooser(intent, message.title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    @Override
    public void release() {
        registered = false;
    }
}
