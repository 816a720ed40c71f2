package com.valnelor.video.chat.wordcheck;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.filter2.BasicPatternFilter;
import app.filter2.ExtendedHashFilter;
import app.filter2.ExtendedTrieFilter;
import app.filter2.WordFilter;

/**
 * Checks text that the user types (names, messages, comments, bulletins) for blocked words.
 * The word lists come from the remote config (app.filter2's filters); a text is blocked as soon as one filter
 * finds a blocked word for the language. The callers name the check in several ways; all forms check alike.
 */
public final class WordChecker {

    private static volatile WordChecker instance;

    /** Held while the filters are used or reloaded. */
    public final Object lock = new Object();

    public final List<WordFilter> filters = new ArrayList<>();

    private WordChecker() {
        filters.add(new BasicPatternFilter());
        filters.add(new ExtendedHashFilter());
        filters.add(new ExtendedTrieFilter());
    }

    public static WordChecker getInstance() {
        if (instance == null) {
            synchronized (WordChecker.class) {
                if (instance == null) {
                    instance = new WordChecker();
                }
            }
        }
        return instance;
    }

    public static WordChecker d() {
        return getInstance();
    }

    /** True when the text holds a blocked word of the language (the device's language when none is given). */
    public boolean check(String text, String lang) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String language = TextUtils.isEmpty(lang) ? Locale.getDefault().getLanguage() : lang;
        synchronized (lock) {
            for (WordFilter filter : filters) {
                if (filter.hasForbiddenWord(text, language)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean check(String text) {
        return check(text, null);
    }

    public boolean c(String text) {
        return check(text);
    }

    /** The three-argument form of the callers; the flag is taken as given and changes nothing. */
    public boolean hasBlockedWord(String text, String lang, boolean flag) {
        return check(text, lang);
    }

    public boolean containsBlocked(String text, String lang, boolean flag) {
        return check(text, lang);
    }

    public boolean hasBlockedWord(String text) {
        return check(text);
    }

    public boolean containsBlockedWord(String text) {
        return check(text);
    }

    public boolean containsSensitiveWord(String text) {
        return check(text);
    }

    public boolean hasSensitiveWord(String text) {
        return check(text);
    }

    public boolean isSensitive(String text) {
        return check(text);
    }

    public boolean hasForbiddenWord(String text, String lang) {
        return check(text, lang);
    }

    public boolean containsBadWord(String text, String lang) {
        return check(text, lang);
    }

    public boolean matchWord(String text, String lang) {
        return check(text, lang);
    }
}
