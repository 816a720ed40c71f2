/*
 * Hash filter that swaps in a dictionary with a looked-up second argument instead of the parent's
 * null; lookup logic is inherited.
 */
package app.filter2;

import app.strings.StringLookup;

public class ExtendedHashFilter extends HashWordFilter {

    public ExtendedHashFilter() {
        wordStore = new WordDictionary(2,
                StringLookup.lookup("", ""), StringLookup.lookup("", ""),
                StringLookup.lookup("", ""));
    }

}
