/*
 * Maps message content classes to ProbabilityModel strategies for sending and showing. getStrategy
 * prefers a content object that is itself a ProbabilityModel, then a class entry in strategies,
 * then defaultStrategy, which returns 1 for both.
 */
package chat.message.helpers;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import app.msgtag.ProbabilityModel;

import java.util.HashMap;

public class MessageProbabilityRegistry {

    public static HashMap<Class<? extends MessageContent>, ProbabilityModel> strategies = new HashMap<>();

    public static ProbabilityModel defaultStrategy;

    static {
        strategies.put(TextMessage.class, new ProbabilityModel() {
            @Override
            public double probabilityOfSend(int repeat) {
                // Probability 1 when repeat is 0 or negative, otherwise repeat times 0.0001, e.g.
                // 3 repeats give 0.0003.
                return repeat > 0 ? (repeat * 0.0001) : 1d;
            }

            @Override
            public double probabilityOfShow(int repeat) {
                return 1d;
            }
        });

        defaultStrategy = new ProbabilityModel() {
            @Override
            public double probabilityOfSend(int repeat) {
                return 1d;
            }

            @Override
            public double probabilityOfShow(int repeat) {
                return 1d;
            }
        };
    }

    public static ProbabilityModel getStrategy(MessageContent content) {
        ProbabilityModel m = null;
        if (content instanceof ProbabilityModel) {
            m = (ProbabilityModel) content;
        } else {
            // Lookup uses the exact runtime class, so a subclass of TextMessage does not match the
            // TextMessage entry; a null content throws here.
            m = strategies.get(content.getClass());
        }
        if (m == null) {
            m = defaultStrategy;
        }
        return m;
    }

}
