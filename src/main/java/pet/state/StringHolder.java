/*
 * A pet list item that carries one piece of text, set when it is constructed.
 */
package pet.state;

public class StringHolder extends PetListItem {
    public String text;
    public StringHolder(String text) {
        this.text = text;
    }
}
