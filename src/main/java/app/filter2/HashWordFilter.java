/*
 * Detects forbidden words by mapping leetspeak characters to letters, lowercasing, splitting the
 * text into candidate phrases through an iterator chain, and looking up each phrase in the
 * dictionary's word set. The filter's read-write lock guards the dictionary during checks, and
 * clear takes the write lock to reload it, so a reload waits for checks that are running. The
 * dictionary's own lock is held separately around each set lookup.
 */
package app.filter2;

import android.text.TextUtils;

import app.logging.FileLogger;
import app.home.cache.VCallTextIterator;

import app.strings.StringLookup;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HashWordFilter implements WordFilter {

    public WordDictionary wordStore;

    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public HashWordFilter() {
        wordStore = new WordDictionary(2,
                StringLookup.lookup("", ""), null,
                StringLookup.lookup("", ""));
    }

    @Override
    public boolean hasForbiddenWord(String originalText, String lang) {
        if (TextUtils.isEmpty(originalText)) {
            return false;
        }

        boolean foundForbiddenWord = false;

        lock.readLock().lock();
        // Phrases are checked only when the dictionary matches the language; otherwise the result
        // stays false.
        if (wordStore.matches(lang)) {
            foundForbiddenWord = foundForbiddenWordByIteration(originalText);
        }
        lock.readLock().unlock();

        StringLookup.lookup("", "");
        StringLookup.lookup("", "");
        StringLookup.lookup("", "");

        return foundForbiddenWord;
    }

    @Override
    public void clear() {
        lock.writeLock().lock();
        wordStore.reload();
        lock.writeLock().unlock();
    }

    private boolean foundForbiddenWordByIteration(String originalText) {
        boolean foundForbiddenWord = false;
        String text = leetSpeak2Letter(originalText);

        // leetSpeak2Letter returns null only for empty input, and hasForbiddenWord has already
        // returned for that, so this fallback only covers that case.
        text = text == null ? "" : text.toLowerCase();
        VCallTextIterator stringIterator =
                new VCallTextIterator(new PhraseTokenizer(new WordListIterator(text)));
        // At most 4096 phrases are examined per check, which bounds the work on long text; the
        // loop also ends at the first match or when the iterator returns null.
        int maxVCallSize = 4096;
        int counter = 0;

        while (counter < maxVCallSize && !foundForbiddenWord) {
            String simplifiedText = stringIterator.next();
            counter++;
            if (simplifiedText != null) {
                if (!TextUtils.isEmpty(simplifiedText)) {
                    String lowerCaseWord = simplifiedText.toLowerCase();
                    wordStore.lock.readLock().lock();
                    // Matching is equality against the whole set entry, so a forbidden word is
                    // found only when the iterator yields it as a phrase of its own.
                    foundForbiddenWord = !TextUtils.isEmpty(lowerCaseWord) && wordStore.allWords.contains(lowerCaseWord);
                    wordStore.lock.readLock().unlock();
                } else {
                    foundForbiddenWord = false;
                }
                if (foundForbiddenWord) {
                    FileLogger.logMessage(StringLookup.lookup("", ""),
                            StringLookup.lookup("", "") + simplifiedText
                                    + StringLookup.lookup("", "")
                                    + this.getClass().getSimpleName());
                }
            } else {
                break;
            }
        }
        return foundForbiddenWord;
    }

    /**
     * Replaces each character that has an entry in the substitution table and keeps all others, so
     * '4' becomes 'a' and '$' becomes 's'; the output is always as long as the input.
     */
    private String leetSpeak2Letter(String szInput) {
        if (TextUtils.isEmpty(szInput)) {
            return null;
        }

        StringBuilder szOutput = new StringBuilder();

        for (int index = 0; index < szInput.length(); index++) {
            Character originalChar = szInput.charAt(index);
            Character convertedChar = LeetCharTable.substitutionMap.get(originalChar);

            if (convertedChar == null) {
                convertedChar = originalChar;
            }
            szOutput.append(convertedChar);
        }

        return szOutput.toString();
    }
}
