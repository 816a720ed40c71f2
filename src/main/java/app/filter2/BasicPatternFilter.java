/*
 * Regex filter whose constructor replaces the inherited word store with a dictionary that gets a
 * looked-up second argument where the parent passes null; matching is inherited unchanged.
 */
package app.filter2;

import app.strings.StringLookup;

/**
 * 基本的模式匹配屏蔽词实现
 */
public class BasicPatternFilter extends RegexWordFilter {

    public BasicPatternFilter() {
        wordStore = new WordDictionary(2,
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""));
    }

}
