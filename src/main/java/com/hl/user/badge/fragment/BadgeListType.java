package com.hl.user.badge.fragment;

/** The badge lists of a user's badge page (its two tabs), with the value the badge list request sends for each. */
public enum BadgeListType {
    HONOR("1"),
    ACTIVE("2");

    private final String value;

    BadgeListType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
