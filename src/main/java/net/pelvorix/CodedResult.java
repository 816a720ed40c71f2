/*
 * Holds only the numeric code given to its constructor.
 */
package net.pelvorix;

public class CodedResult {
    public int code;

    public CodedResult(String json, int code) {
        this.code = code;
    }
}
