package app.format;

/**
 * The phone number as the account shows it: the country code followed by the number, joined the way the
 * phone login reports it (app.login7.PhoneLoginResultTask: countryCode + number).
 */
public final class PhoneLabelUtils {

    public static String joinLabel(String countryCode, String number) {
        return countryCode + number;
    }
}
