/*
 * Gives each list entry an int type code through getType.
 */
package app.selvitec.model;

public interface ListItem {
    int getType();
}
