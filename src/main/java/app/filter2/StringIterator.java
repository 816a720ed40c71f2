/*
 * Single-method interface for a pull-style sequence of strings, read by calling next repeatedly.
 */
package app.filter2;

public interface StringIterator {
    /**
     * 返回下一个字符串，没有时返回null
     */
    String next();
}
