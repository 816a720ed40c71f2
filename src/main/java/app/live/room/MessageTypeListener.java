/*
 * On the host's UI handler, scans a web game response for the first item with status 2. If one is
 * found, it opens the web game with that item's payload as a string. Failures, other result types
 * and responses without such an item do nothing.
 */
package app.live.room;

import app.core2.WebGameRequest;
import app.listener2.Callback;
import app.model17.ValueHolder;

public class MessageTypeListener implements Callback {
    public final AudioChatBaseFragment host;

    public MessageTypeListener(AudioChatBaseFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object result) {
        this.host.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code != 1 || !(result instanceof WebGameRequest.GameResponse)) {
                    return;
                }
                WebGameRequest.GameResponse response = (WebGameRequest.GameResponse) result;
                ValueHolder holder = null;
                // A null or empty items list leaves holder null. For items with statuses [1, 2,
                // 2], the loop stops at index 1 and takes that first match.
                if (response.items != null && response.items.size() > 0) {
                    int i = 0;
                    while (true) {
                        if (i < response.items.size()) {
                            if (response.items.get(i).status != 2) {
                                i++;
                            } else {
                                holder = response.items.get(i);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (holder != null) {
                    // The payload is cast to String before it is passed to showWebGame.
                    host.showWebGame((String) holder.payload);
                }
            }
        });
    }
}
