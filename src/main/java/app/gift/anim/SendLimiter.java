/*
 * Keeps a per-target count in a process-wide singleton and decides whether a message is sent:
 * targets whose count is 0 or below pass outright, others pass at random with the probability the
 * registry's strategy for that message gives for the count.
 */
package app.gift.anim;

import android.text.TextUtils;

import util.strings.StringDecoder;

import chat.message.helpers.MessageProbabilityRegistry;

import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SendLimiter {

    public static SendLimiter instance;

    public final Object lock = new Object();

    public static final Object staticLock;

    public Map<String, Integer> counts = new HashMap<String, Integer>();

    static {
        StringDecoder.decode("", "");
        staticLock = new Object();
    }

    /**
     * Creation runs under staticLock, so concurrent first calls share one instance.
     */
    public static SendLimiter getInstance() {
        synchronized (staticLock) {
            if (instance == null) {
                instance = new SendLimiter();
            }
            return instance;
        }
    }

    /**
     * Unknown ids read as 0.
     */
    public int getCount(String id) {
        int count = 0;
        synchronized (lock) {
            Integer t = counts.get(id);
            if (t != null) {
                count = t.intValue();
            }
        }
        return count;
    }
    
    /**
     * A null id is ignored; a repeated id overwrites the earlier count.
     */
    public void setCount(String id, int count) {
        if (id != null) {
            synchronized (lock) {
                counts.put(id, count);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        }
    }
    
    public boolean shouldSend(String target, MessageContent mc) {
        if (mc == null || TextUtils.isEmpty(target)) {
            return false;
        }
        
        int count = getCount(target);
        
        if (count <= 0) {
            return true;
        }
        
        double sp = MessageProbabilityRegistry.getStrategy(mc).probabilityOfSend(count);
        Random random = new Random();
        // nextDouble lies in [0, 1), so a probability of 0.25 passes about one call in four, 1 or
        // more always passes and 0 or less never does.
        boolean sended = random.nextDouble() < sp;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        
        if (sended) {
            StringDecoder.decode("", "");
        }
        return sended;
    }
}
