package model.gift;

import java.util.List;

/**
 * One page of the discover list (discovery.ListRequest's answer): the total count of cards ({@link #sectionId},
 * which DiscoverActivity keeps as its total), the title, the banner pictures ({@link #labels}) and the cards.
 */
public class GiftSection {
    public int sectionId;
    public String title;
    public List<String> labels;
    public List<GiftItem> gifts;
}
