/*
 * Orders Map.Entry objects holding Integer values by value, largest first; the controller argument
 * is ignored.
 */
package chat.message.helpers;

import com.valnelor.video.chat.msgcontent.ChatMessageListController;

import java.util.Comparator;
import java.util.Map;

public class EntryValueDescComparator implements Comparator {
    public EntryValueDescComparator(ChatMessageListController chatMessageListController) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Subtracting the first value from the second gives descending order, e.g. values 3 and 7
        // yield 4, placing 7 first.
        return ((Integer) ((Map.Entry) obj2).getValue()).intValue() - ((Integer) ((Map.Entry) obj).getValue()).intValue();
    }
}
