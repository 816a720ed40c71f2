/*
 * Stores a list in a shared static map and returns the generated key it was stored under.
 */
package com.hl.letter.data;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ListCache {

    public static ConcurrentHashMap<String, ArrayList> cache = new ConcurrentHashMap<>();

    public static String storeList(ArrayList list) {
        String listId = null;
        boolean exists = true;

        int count = 0;

        //最多尝试10次生成未占用的键
        do {
            // The key is a random 0 to 99999 plus the nanosecond uptime: 4321 plus 9000000000
            // gives "9000004321". After ten taken keys, the last one is returned without the list
            // being stored.
            int random = (int) (Math.random() * 100000);
            listId = String.valueOf(random + SystemClock.elapsedRealtimeNanos());
            exists = cache.containsKey(listId);
            if (!exists) {
                cache.put(listId, list);
            }
            count++;
        } while (exists&& count < 10);

        return listId;
    }
}
