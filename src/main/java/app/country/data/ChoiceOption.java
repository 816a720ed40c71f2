/*
 * Holds one labelled option and whether it is checked.
 */
package app.country.data;

public class ChoiceOption {
    public String label;
    public boolean checked;
}
