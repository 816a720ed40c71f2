/*
 * Detects forbidden words by normalizing the text and then testing, at each position, the
 * dictionary words that start with that position's character. Normalizing drops control,
 * punctuation and symbol ranges and collapses runs of a repeated code point, so separators and
 * stretched letters don't hide a word. Matching is by substring and stops at the first hit, which
 * is logged. The filter's lock guards checks against clear, which reloads the dictionary under the
 * write lock.
 */
package app.filter2;

import android.text.TextUtils;

import app.chat6.UrlHelper;
import app.logging.FileLogger;

import app.strings.StringLookup;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TrieWordFilter implements WordFilter {

    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public WordDictionary wordStore;

    public UrlHelper helper = new UrlHelper();

    public TrieWordFilter() {
        wordStore = new WordDictionary(2,
                StringLookup.lookup("", ""), null,
                StringLookup.lookup("", ""));
    }

    @Override
    public boolean hasForbiddenWord(String originalText, String lang) {
        lock.readLock().lock();
        boolean result = false;
        if (!TextUtils.isEmpty(originalText) && wordStore.matches(lang)) {
            // 使用预处理后的字符串匹配：去掉控制字符、符号和连续重复的字符
            String text = originalText;
            if (!TextUtils.isEmpty(text)) {
                StringBuilder builder = new StringBuilder(text.length());
                int length = text.length();
                // lastCodePoint starts at 0, which falls in the dropped control range, so the
                // first kept character can never count as a repeat.
                int lastCodePoint = 0;
                for (int index = 0; index < length; index++) {
                    // The loop advances one char at a time, so for a surrogate pair it reads the
                    // full code point at the high half and the lone low surrogate at the next
                    // index; neither is in a dropped range, so both halves are kept.
                    int codePoint = text.codePointAt(index);
                    boolean symbol = codePoint >= 0 && codePoint <= 31 || codePoint == 127
                            || codePoint >= 128 && codePoint <= 159
                            || codePoint >= 8192 && codePoint <= 8303 || codePoint >= 32 && codePoint <= 47
                            || codePoint >= 58 && codePoint <= 64 || codePoint >= 91 && codePoint <= 96
                            || codePoint >= 123 && codePoint <= 126 || codePoint >= 160 && codePoint <= 191
                            || codePoint >= 8192 && codePoint <= 8303
                            || codePoint >= 11776 && codePoint <= 11903
                            || codePoint >= 12288 && codePoint <= 12351
                            || codePoint >= 65281 && codePoint <= 65295
                            || codePoint >= 65306 && codePoint <= 65312
                            || codePoint >= 65339 && codePoint <= 65344
                            || codePoint >= 65371 && codePoint <= 65374
                            || codePoint >= 65040 && codePoint <= 65055
                            || codePoint >= 13056 && codePoint <= 13311;
                    // Example: "h-e-e-y!" drops the hyphens and '!' (codes 45 and 33) and
                    // collapses the second 'e', leaving "hey". lastCodePoint does not change for
                    // dropped characters, so "e.e" collapses to "e".
                    if (codePoint != lastCodePoint && !symbol) {
                        builder.append(text.charAt(index));
                        lastCodePoint = codePoint;
                    }
                }
                text = builder.toString();
            }
            if (!TextUtils.isEmpty(text)) {
                // Lowercasing happens after collapsing, so letters that differ only in case, as in
                // "Aa", both survive and become "aa".
                String lowerCaseText = text.toLowerCase();

                int size = lowerCaseText.length();
                for (int i = 0; i < size; i++) {
                    String matched = null;
                    if (!TextUtils.isEmpty(lowerCaseText) && i >= 0 && i < lowerCaseText.length()) {
                        char first = lowerCaseText.charAt(i);
                        wordStore.lock.readLock().lock();
                        // wordsByInitial groups the dictionary words by first character, so only
                        // the words that begin with the current character are compared here.
                        HashSet<String> candidates = wordStore.wordsByInitial.get(first);
                        if (candidates != null) {
                            for (String candidate : candidates) {
                                // The first candidate that starts at i is taken; set iteration
                                // order is unspecified, but any hit is enough because only a
                                // boolean is returned.
                                if (lowerCaseText.startsWith(candidate, i)) {
                                    matched = candidate;
                                    break;
                                }
                            }
                        }
                        wordStore.lock.readLock().unlock();
                    }
                    if (matched != null) {
                        // 打印屏蔽词的调试信息
                        FileLogger.logMessage(StringLookup.lookup("", ""),
                                StringLookup.lookup("", "") + matched
                                        + StringLookup.lookup("", "")
                                        + this.getClass().getSimpleName());
                        result = true;
                        break;
                    }
                }
            }
        }

        lock.readLock().unlock();
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        return result;
    }

    @Override
    public void clear() {
        lock.writeLock().lock();
        wordStore.reload();
        lock.writeLock().unlock();
    }

}
