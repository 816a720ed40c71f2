package callback2;

import tm.Item;

public interface ResultListener {
    void onResult(Item item);
}
