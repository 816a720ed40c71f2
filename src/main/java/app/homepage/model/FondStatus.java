/*
 * Data holder pairing an integer code with a message string.
 */
package app.homepage.model;

public class FondStatus {
    public int code;
    public String message;
}
