/*
 * Holds the charge configuration parsed by ChargeOrderRequest: account figures and a list of
 * stages, each with its own list of products. The selection helpers fall back to the first list
 * entry when no default is set.
 */
package app.recharge;

import java.util.List;

public class ChargeOptions {

    public boolean isFirstCharge;
    public int vipLevel;
    public int coins;
    public int discount;

    public ChargeStage defaultStage;
    public List<ChargeStage> stages;

    public static class ChargeStage {
        public int id;
        public ChargeProduct defaultProduct;
        public List<ChargeProduct> products;

        /**
         * Never returns null: without a default it uses the first product, and with no products it
         * returns a new empty ChargeProduct whose price and bonus are 0.
         */
        public ChargeProduct getDefaultProduct() {
            if (defaultProduct == null) {
                if (products != null && !products.isEmpty()) {
                    return products.get(0);
                }
                return new ChargeProduct();
            }
            return defaultProduct;
        }
    }

    public static class ChargeProduct {
        public int id;
        public String title;
        public int price;
        public String subtitle;
        public int bonus;
    }

    /**
     * Returns null only when defaultStage is null and stages is null or empty; ChargeClickListener
     * checks for that case.
     */
    public ChargeStage selectStage() {
        if (defaultStage == null) {
            if (stages != null && stages.size() > 0) {
                return stages.get(0);
            }
        }
        return defaultStage;
    }
}
