/*
 * Runnable that empties the shared cache's lists-by-key and orderId-to-title maps, skipping either
 * map that is null; recentKeys, the paging fields and specialId stay as they are.
 */
package app.gift3;

import app.chat.model.ChatMessage;

import java.util.List;
import java.util.Map;

public class CacheClearer implements Runnable {
    public final GiftListCache cache;

    public CacheClearer(GiftListCache giftListCache) {
        this.cache = giftListCache;
    }

    @Override
    public void run() {
        Map<String, List<ChatMessage>> map = this.cache.listsByKey;
        if (map != null) {
            map.clear();
        }
        Map<String, String> map2 = this.cache.resolvedKeys;
        if (map2 != null) {
            map2.clear();
        }
    }
}
