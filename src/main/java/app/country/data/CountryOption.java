/*
 * Holds one option's text and whether it is selected.
 */
package app.country.data;

public class CountryOption {
    public String text;
    public boolean selected;
}
