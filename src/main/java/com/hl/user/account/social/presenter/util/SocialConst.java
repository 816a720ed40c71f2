package com.hl.user.account.social.presenter.util;

/**
 * The social accounts a user can bind, in the order the account lists use (index 0..5):
 * Instagram, Twitter, YouTube, Facebook, Phone, Email. An account's id is its SnsName's name.
 */
public final class SocialConst {

    public enum SnsName {
        Instagram,
        Twitter,
        YouTube,
        Facebook,
        Phone,
        Email;

        public final String name;

        SnsName() {
            this.name = name();
        }
    }

    public static final String[] SNS_NAMES = {
            SnsName.Instagram.name,
            SnsName.Twitter.name,
            SnsName.YouTube.name,
            SnsName.Facebook.name,
            SnsName.Phone.name,
            SnsName.Email.name
    };

    public static final String[] ACCOUNT_TYPES = SNS_NAMES;

    public static final String[] platformIds = SNS_NAMES;

    private SocialConst() {
    }

    /** The account id at this index of the list, or "" out of it. */
    public static String getSnsName(int index) {
        return index >= 0 && index < SNS_NAMES.length ? SNS_NAMES[index] : "";
    }

    public static String getSocialKey(int index) {
        return getSnsName(index);
    }

    public static String a(int index) {
        return getSnsName(index);
    }
}
