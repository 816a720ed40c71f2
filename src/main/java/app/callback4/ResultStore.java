/*
 * Keeps the latest priced ResultData for each of two payment types and hands it back by type.
 * storeResult sets each commodity's display price from a sku list, then saves the whole result in
 * the slot that the BasePayController checks pick. getResult reads that slot back using the same
 * two checks. The StoreCallback classes feed results in, and Holder and InstanceHolder expose one
 * shared instance.
 */
package app.callback4;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.commodity.Commodity;
import app.commodity.SkuDetail;
import app.live.room2.ResultData;
import app.report4.AppUtils;

import util.strings.StringDecoder;

import pay2.BasePayController;

public class ResultStore {
    /**
     * Slot for results that fail the isType360 check in storeResult; getResult returns it when
     * isTypeOne holds, and it stays null until a result is stored.
     */
    public ResultData firstResult;
    public ResultData secondResult;

    public ResultStore(StoreCallback300 callback) {
    }

    public ResultData getResult(int i) {
        // isTypeOne is checked before isType360, so a type that passes both reads firstResult, and
        // a type that passes neither gets null.
        if (BasePayController.isTypeOne(i)) {
            return firstResult;
        }
        if (BasePayController.isType360(i)) {
            return secondResult;
        }
        return null;
    }

    public void storeResult(int i, ResultData resultData, Collection<SkuDetail> collection) {
        int count = 0;
        // A null result is dropped without touching either slot, so whatever was stored earlier
        // stays readable.
        if (resultData == null) {
            return;
        }
        if (BasePayController.isType360(i)) {
            List<Commodity> list = resultData.items;
            if (list != null) {
                count = list.size();
                for (Commodity commodity : resultData.items) {
                    if (commodity != null) {
                        String price = null;
                        // A commodity that is already flagged keeps its current price and skips
                        // the sku scan.
                        if (commodity.refreshMoneyDesc) {
                            price = commodity.moneyDesc;
                        } else if (collection != null && !collection.isEmpty()) {
                            // the last matching sku wins
                            for (SkuDetail skuDetail : collection) {
                                // Example: productId p1 with skus p1 at 1.99 and then p1 at 2.49
                                // ends with 2.49; with no match the price stays null and the
                                // commodity is left unchanged.
                                if (skuDetail != null && TextUtils.equals(skuDetail.sku, commodity.productId)) {
                                    price = skuDetail.price;
                                }
                            }
                        }
                        // Only a non-empty price is written, and writing it sets the flag so later
                        // calls keep it. The StoreCallback classes pass a null sku list, so
                        // through them only commodities that are already flagged keep a price.
                        if (!TextUtils.isEmpty(price)) {
                            commodity.moneyDesc = price;
                            commodity.refreshMoneyDesc = true;
                        }
                    }
                }
                AppUtils.logError(StringDecoder.decode("", "") + count);
            }
            this.secondResult = resultData;
            return;
        }
        List<Commodity> list2 = resultData.items;
        if (list2 != null) {
            count = list2.size();
            Iterator<Commodity> it = resultData.items.iterator();
            while (it.hasNext()) {
                Commodity commodity = it.next();
                if (commodity != null) {
                    String price = null;
                    if (commodity.refreshMoneyDesc) {
                        price = commodity.moneyDesc;
                    } else if (collection != null && !collection.isEmpty()) {
                        // the last matching sku wins
                        Iterator<SkuDetail> skuIterator = collection.iterator();
                        while (skuIterator.hasNext()) {
                            SkuDetail skuDetail = skuIterator.next();
                            if (skuDetail != null && TextUtils.equals(skuDetail.sku, commodity.productId)) {
                                price = skuDetail.price;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(price)) {
                        commodity.moneyDesc = price;
                        commodity.refreshMoneyDesc = true;
                    }
                }
            }
        }
        // This runs even when items is null, logging a count of 0, unlike the isType360 branch.
        AppUtils.logError(StringDecoder.decode("", "") + count);
        this.firstResult = resultData;
    }

    public static class InstanceHolder {
        public static ResultStore instance = new ResultStore(null);
    }

    /** The same one store, under the name the pay screens use. */
    public static class Holder {
        /**
         * This is read once, when Holder is first loaded, so it matches InstanceHolder.instance as
         * it was at that moment.
         */
        public static final ResultStore INSTANCE = InstanceHolder.instance;
    }
}
