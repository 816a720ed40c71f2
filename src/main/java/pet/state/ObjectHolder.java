/*
 * A pet list item that carries one value of any object type.
 */
package pet.state;

public class ObjectHolder extends PetListItem {
    public Object value;
}
