package model.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GiftItemTest {

    private static GiftItem card(String userId, String nickname, int followed) {
        GiftItem item = new GiftItem();
        item.name = userId;
        item.description = nickname;
        item.type = followed;
        return item;
    }

    @Test
    public void aUserAlreadyListedIsNotAddedAgain() {
        // the discover page's list holds cards and its load-more footer; it adds a card it doesn't contain
        List<Object> items = new ArrayList<>();
        items.add(card("1001", "anna", 0));
        items.add(new Object());

        // the same user from a later page, with its fields changed, is already there
        GiftItem again = card("1001", "anna2", 1);
        assertTrue(items.contains(again));
        assertEquals(items.get(0).hashCode(), again.hashCode());

        // another user is not
        assertFalse(items.contains(card("1002", "anna", 0)));
    }
}
