/*
 * Runnable that deletes each listed entry through ItemState.deleteRecursively, then reports status
 * 1 with a null body to the callback.
 */
package app.util2;

import java.util.ArrayList;

import app.listener2.Callback;

public class ListDispatchTask implements Runnable {

    public final ArrayList items;
    public final ItemState listItemHandler;
    public final Callback completion;

    public ListDispatchTask(ItemState hanlder, ArrayList items, Callback completion) {
        this.listItemHandler = hanlder;
        this.items = items;
        this.completion = completion;
    }

    @Override
    public void run() {
        // Each element is cast to String; any other element throws and completion is never called.
        for (String item : (ArrayList<String>) items) {
            listItemHandler.deleteRecursively(item);
        }
        completion.onResult(1, null);
    }
}
