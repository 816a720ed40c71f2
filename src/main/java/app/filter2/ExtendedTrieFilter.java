/*
 * Trie filter that swaps in a dictionary with a looked-up second argument instead of the parent's
 * null; matching is inherited.
 */
package app.filter2;

import app.strings.StringLookup;

public class ExtendedTrieFilter extends TrieWordFilter {

    public ExtendedTrieFilter() {
        wordStore = new WordDictionary(2,
                StringLookup.lookup("", ""), StringLookup.lookup("", ""),
                StringLookup.lookup("", ""));
    }

}
