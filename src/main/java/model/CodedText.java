/*
 * Pairs an integer code with a text; only the text has a getter.
 */
package model;

public class CodedText {
    
    public int code;
    public String text;

    public CodedText(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
