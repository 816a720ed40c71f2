/*
 * Callback that receives a single Item through onResult.
 */
package callback2;

import topicmodel.Item;

public interface ResultListener {
    void onResult(Item item);
}
