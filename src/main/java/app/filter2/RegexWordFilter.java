/*
 * Detects forbidden words with one compiled regular expression built from the whole dictionary.
 * clear reloads the dictionary under the write lock and rebuilds the pattern, and hasForbiddenWord
 * searches the lowercased text with it under the read lock. Until clear has built a pattern, the
 * pattern is null and every check returns false.
 */
package app.filter2;

import android.text.TextUtils;

import app.chat6.UrlHelper;

import app.strings.StringLookup;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

public class RegexWordFilter implements WordFilter {

    public WordDictionary wordStore;
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public Pattern pattern;

    public RegexWordFilter() {
        wordStore = new WordDictionary(2,
                StringLookup.lookup("", ""), null,
                StringLookup.lookup("", ""));
    }

    @Override
    public boolean hasForbiddenWord(String originalText, String lang) {
        boolean found = false;

        lock.readLock().lock();
        if (!TextUtils.isEmpty(originalText)) {
            if (wordStore.matches(lang)) {
                if (pattern != null) {
                    String formattedText = originalText.toLowerCase();
                    found = pattern.matcher(formattedText).find();
                }
            }
        }
        lock.readLock().unlock();

        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");

        return found;
    }

    @Override
    public void clear() {
        lock.writeLock().lock();
        wordStore.reload();

        // The old pattern is dropped first, so if compilation below fails the filter is left with
        // no pattern and finds nothing until the next clear.
        pattern = null;
        HashSet<String> words = new HashSet<>();
        words.clear();
        wordStore.lock.readLock().lock();
        // The words are copied into a local set under the dictionary's lock so that the loop below
        // builds the expression without holding that lock.
        words.addAll(wordStore.allWords);
        wordStore.lock.readLock().unlock();

        StringBuilder expression = new StringBuilder();

        expression.append(StringLookup.lookup("", ""));
        // first stays true until an alternative is appended; it decides where the '|' separators
        // go and, if no word produced an alternative, leaves the pattern null.
        boolean first = true;
        for (String word : words) {
            if (!TextUtils.isEmpty(word)) {
                String pattern = format2Regex(word);
                if (!TextUtils.isEmpty(pattern)) {
                    if (!first) {
                        expression.append('|');
                    }
                    expression.append(pattern);
                    first = false;
                }
            }
        }
        expression.append(StringLookup.lookup("", ""));

        try {
            pattern = first ? null : Pattern.compile(expression.toString());
        } catch (Exception e) {
            // A compile error is reported with code 2009 instead of being thrown, so execution
            // still reaches the write-lock release below.
            UrlHelper.logError(2009, 0,
                    androidx.appcompat.widget.c_2.t(e).append(e.getMessage()).append("").toString());
        }
        lock.writeLock().unlock();
    }


    /**
     * Turns a word into a pattern in which every character may repeat, with a looked-up separator
     * between characters; for example "a.b" becomes a+, separator, \.+, separator, b+, with the
     * dot escaped because it is neither a letter nor a digit.
     */
    private String format2Regex(String szInput) {
        if (TextUtils.isEmpty(szInput)) {
            return null;
        }

        StringBuilder szOutput = new StringBuilder();

        for (int index = 0; index < szInput.length(); index++) {
            Character chr = szInput.charAt(index);
            if (index != 0) {
                szOutput.append(StringLookup.lookup("", ""));
            }
            if (!Character.isLetterOrDigit(chr)) {
                szOutput.append('\\');
            }
            szOutput.append(chr);
            szOutput.append('+');
        }

        return szOutput.toString();
    }
}
