/*
 * Maps GOLD to 1 and DIAMOND to 2; getIntValue returns the same number as the public intValue
 * field.
 */
package app.follow;

/**
 * 下注使用的货币类型：金币或钻石；intValue 为请求中携带的类型值。
 */
public enum CurrencyType {
    GOLD(1),
    DIAMOND(2);

    public final int intValue;

    CurrencyType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
