/*
 * Public-field data holder pairing an integer code with a title and a cover string.
 */
package app.homepage.model;

public class FondBrief {
    public int code;
    public String title;
    public String cover;
}
