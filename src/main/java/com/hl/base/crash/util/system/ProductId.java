package com.hl.base.crash.util.system;

/** The product that crash reports and requests are made for (this app is the only one the code names). */
public enum ProductId {
    OU(1);

    private final int value;

    ProductId(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
