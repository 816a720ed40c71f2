/*
 * Holds what a message popup menu needs: a context, an action target, the selected chat message
 * and its Pair2 entries. addItems appends entries and returns the same menu for chaining.
 */
package app.chat4;

import android.content.Context;

import app.dispatch.Pair2;

import java.util.ArrayList;
import java.util.List;

public class ActionMenu {
    public Context context;
    public ActionTarget target;

    public ChatMessage message;
    public List<Pair2> items;

    public ActionMenu(Context c){
        items = new ArrayList<>();
        context = c;
    }

    public ActionMenu addItems(List<Pair2> its){
        // A null list is ignored, so items stays non-null.
        if(its != null)
            items.addAll(its);
        return this;
    }

    public interface ActionTarget {
    }
}
