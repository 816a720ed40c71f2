package app.dispatch;

import static org.junit.Assert.assertArrayEquals;

import java.util.List;

import org.junit.Test;

public class StatementCacheTest {

    private static int[] types(List<Pair2> items) {
        int[] types = new int[items.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = items.get(i).first;
        }
        return types;
    }

    @Test
    public void menuBuildersRefillTheSharedListWithTheItemsThatApply() {
        // item types as the chat menu uses them: 1 copy (save for an image), 2 recall, 3 quote, 4 forward, 6 mute
        StatementCache menu = StatementCache.getInstance();
        menu.items.clear();
        menu.items.add(menu.createItem(5, 0)); // left over from the last menu shown

        assertArrayEquals(new int[]{2}, types(menu.buildExtraItems(false, false).items));
        assertArrayEquals(new int[]{1, 2, 6}, types(menu.buildExtraItems(true, true).items));

        assertArrayEquals(new int[]{1, 2, 4}, types(menu.buildSendItems(false, true, false).items));
        assertArrayEquals(new int[]{1, 2, 6, 3}, types(menu.buildSendItems(true, false, true).items));
    }
}
