package app.dispatch;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One holder that its callers use in several roles, told apart by its kind:
 * kind 0 ({@link #getInstance()}): the chat message menu's item list, filled by the menu builders;
 * kind 1 ({@code new StatementCache(1)}): a counter that hands out serial numbers;
 * kind 3 ({@code new StatementCache(dao, 3)}): the statement holder of a query, whose target is the dao it runs on;
 * kind 4 ({@code new StatementCache(name, 4)}): a named marker, compared by identity.
 */
public final class StatementCache {

    public static final StatementCache instance = new StatementCache(0);

    public final int kind;

    public final Object target;

    public final AtomicInteger counter;

    public final List<Pair2> items;

    public StatementCache(int kind) {
        this(null, kind);
    }

    public StatementCache(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.counter = kind == 1 ? new AtomicInteger() : null;
        this.items = kind == 0 ? new ArrayList<>() : null;
    }

    public static StatementCache getInstance() {
        return instance;
    }

    /** A menu item: its action type and the string resource of its text. */
    public Pair2 createItem(int type, int textResId) {
        Pair2 item = new Pair2();
        item.first = type;
        item.second = textResId;
        return item;
    }

    /** The items for an image message: save (as the video menu's), recall, mute, quote and forward as they apply. */
    public StatementCache buildSendItems(boolean isTextMsg, boolean otherMsg, boolean isPrivilege) {
        items.clear();
        items.add(createItem(1, R.string.ddnnee));
        items.add(createItem(2, R.string.ddllyy));
        if (isPrivilege) {
            items.add(createItem(6, R.string.bbooss));
        }
        if (isTextMsg) {
            items.add(createItem(3, R.string.hhbbtt));
        }
        if (otherMsg) {
            items.add(createItem(4, R.string.ddllpp));
        }
        return this;
    }

    /** The items for a voice or other extra message: copy (when it has text), recall and mute as they apply. */
    public StatementCache buildExtraItems(boolean hasText, boolean isPrivilege) {
        items.clear();
        if (hasText) {
            items.add(createItem(1, R.string.ddllxx));
        }
        items.add(createItem(2, R.string.ddllyy));
        if (isPrivilege) {
            items.add(createItem(6, R.string.bbooss));
        }
        return this;
    }

    @Override
    public String toString() {
        return kind == 4 ? "<" + target + ">" : super.toString();
    }
}
