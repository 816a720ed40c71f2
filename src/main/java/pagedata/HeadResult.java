package pagedata;

/**
 * The payload of the home page's search-header card (com.hl.homepage.view.card.SearchHeadCard): a feed item that
 * carries one gets the card's "more" button. The card reads nothing from it.
 */
public class HeadResult {
}
