/*
 * Item holder whose data starts as an empty ArrayList instead of null.
 */
package ui.item;

import java.util.ArrayList;

public class ArrayItemHolder extends ItemHolder {

    public ArrayItemHolder() {
        data = new ArrayList();
    }
}
