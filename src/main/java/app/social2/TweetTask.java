/*
 * Posts a status update through twitter4j using the client held by a TwitterManager, then hands a
 * BroadcastResultTask to MainHandler.post2 to report the outcome. The status is the text and the
 * link joined by a newline, and an image, when given, is attached as JPEG media. A
 * TwitterException is printed, and its message is sent in place of the empty message used on
 * success.
 */
package app.social2;

import android.graphics.Bitmap;

import app.lang.KeyCombiner;
import app.task5.MainHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Objects;

import twitter4j.StatusUpdate;
import twitter4j.TwitterException;

public class TweetTask implements Runnable {
    public final TwitterManager manager;
    public final String text;
    public final String link;
    public final Bitmap image;

    public TweetTask(TwitterManager manager, String text, String link, Bitmap image) {
        this.manager = manager;
        this.text = text;
        this.link = link;
        this.image = image;
    }

    @Override
    public void run() {
        try {
            // String concatenation turns a null text or link into the word null instead of
            // failing.
            StatusUpdate update = new StatusUpdate(text + "\n" + link);
            if (image != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Compressed at quality 70 entirely in memory, and the bytes are wrapped in a
                // stream for setMedia under a name built by KeyCombiner.
                image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        
                update.setMedia(KeyCombiner.combine("", ""), bais);
            }
            // A blocking network call made on whatever thread runs this task.
            this.manager.twitter.updateStatus(update);
            TwitterManager manager = this.manager;
            // Throws NullPointerException before anything is posted if the manager is null.
            Objects.requireNonNull(manager);
            MainHandler.post2(new BroadcastResultTask(manager, "", true));
        } catch (TwitterException e) {
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            e.getMessage();
            e.printStackTrace();
            TwitterManager manager2 = this.manager;
            String localizedMessage = e.getMessage();
            Objects.requireNonNull(manager2);
            MainHandler.post2(new BroadcastResultTask(manager2, localizedMessage, true));
        }
    }
}
