package order;

/** The order record a consume report may carry (app.billing2.PurchaseHandler.reportConsume); its callers hand none yet, so it has no parts. */
public class OrderRecord {
}
