/*
 * Holds the process-wide TwitterManager and its twitter4j client. getInstance creates the single
 * instance lazily under the class lock, and TweetTask reads the twitter field from it.
 */
package app.social2;

import app.lang.KeyCombiner;

import twitter4j.Twitter;

public class TwitterManager {
    public static final String ACTION_RESULT = KeyCombiner.combine("", "");
    public static final String EXTRA_KEY = KeyCombiner.combine("", "");
    public static TwitterManager instance;
    public Twitter twitter;
    public static final TwitterManager getInstance() {
        synchronized (TwitterManager.class) {
            TwitterManager m = instance;
            if (m == null) {
                m = new TwitterManager();
                instance = m;
            }
            return m;
        }
    }
}
