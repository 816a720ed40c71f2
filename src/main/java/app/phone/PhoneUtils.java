/*
 * Wraps libphonenumber and the Android contacts provider to parse, validate and format phone
 * numbers. It also looks up a contact's mobile number, contact URI and photo URI. The static
 * fields, including the shared PhoneNumberUtil, are set once in the static block. parseNumber uses
 * the SIM country as the default region, and formatNumber and findMobileNumber both build on it.
 * The instance methods run on the single instance from InstanceHolder/Singleton. When the caller
 * passes no ContentResolver, they fall back to the application context captured at construction.
 */
package app.phone;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.imageshare.RegionResolver;
import app.lang.KeyCombiner;
import app.vcall.ninebeam.VcallUtils;

public class PhoneUtils {

    /**
     * Assigned once in the static block below from KeyCombiner; being final, they cannot be
     * reassigned later.
     */
    public static final String prefixCode;
    public static final String dialPrefix;
    public static final String defaultRegion;
    public static final String mobileType;
    /**
     * Shared by every parse, validate and format call in this class.
     */
    public static PhoneNumberUtil phoneUtil;
    public static final String[] prefixes;
    public static final String[] numberPatterns;
    public static final String[] stripPrefixes;

    /** The contacts page query of the contact list: name and id of contacts that have a phone number, 30 at a time. */
    public static final String[] projection = {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID};
    /**
     * The "?" placeholder means the caller must supply the matching value in selectionArgs.
     */
    public static final String selection = ContactsContract.Contacts.HAS_PHONE_NUMBER + " = ?";
    /**
     * Ends with "OFFSET " so the caller appends the row offset; appending "60" returns the third
     * page, rows 61 to 90.
     */
    public static final String pagedSortOrder = ContactsContract.Contacts.SORT_KEY_PRIMARY + " ASC LIMIT 30 OFFSET ";

    /**
     * Used only when a method receives a null ContentResolver.
     */
    public Context context = null;
    public long timestamp = 0L;

    static {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        prefixCode = KeyCombiner.combine("", "");
        dialPrefix = KeyCombiner.combine("", "");
        defaultRegion = KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        mobileType = KeyCombiner.combine("", "");
        // Must be set here, before any static method runs, because parseNumber and formatNumber
        // dereference it.
        phoneUtil = PhoneNumberUtil.getInstance();
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        prefixes = new String[]{
            KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", "")};
        numberPatterns = new String[]{KeyCombiner.combine("", ""), ""};
        stripPrefixes = new String[]{KeyCombiner.combine("", ""), KeyCombiner.combine("", "")};
    }

    /**
     * Private, so InstanceHolder is the only place an instance is created; if
     * AppRuntime.appContext is still null at that moment, context stays null.
     */
    private PhoneUtils() {
        context = AppRuntime.appContext;
    }

    /**
     * With a non-empty prefix, the number is rebuilt as the combined string, then the prefix, then
     * the number; an empty or null prefix leaves it as given. The result is "" when parsing fails,
     * otherwise INTERNATIONAL format.
     */
    public static String formatNumber(String prefix, String number) {
        if (!TextUtils.isEmpty(prefix)) {
            number = KeyCombiner.combine("", "") + prefix + number;
        }
        Phonenumber.PhoneNumber ph = parseNumber(number);
        return ph == null ? "" : phoneUtil.format(ph, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * Returns null when libphonenumber throws NumberParseException. The default region is the SIM
     * country ISO upper-cased ("us" becomes "US"), or "" when no TelephonyManager is available;
     * with an empty or unknown region, only numbers written with a leading plus parse.
     */
    public static Phonenumber.PhoneNumber parseNumber(String number) {
        Phonenumber.PhoneNumber ph = null;
        try {
            // reading the field initializes RegionResolver
            String tag = RegionResolver.TAG;
            TelephonyManager telephonyManager = (TelephonyManager) AppRuntime.getContext()
                .getSystemService(StringDecoder.decode("", ""));
            String simCountryIso;
            if (telephonyManager != null) {
                simCountryIso = telephonyManager.getSimCountryIso();
                if (simCountryIso != null && !TextUtils.isEmpty(simCountryIso)) {
                    simCountryIso = simCountryIso.toUpperCase();
                }
            } else {
                simCountryIso = "";
            }
            ph = phoneUtil.parseAndKeepRawInput(number, simCountryIso);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return ph;
    }

    /**
     * Returns "" at once for an empty id. Otherwise it walks the phone rows the query returns and
     * returns the first one that parses, is valid and has type MOBILE, formatted in INTERNATIONAL
     * style; if no row qualifies, the result is "".
     */
    public final String findMobileNumber(@NonNull String id, @Nullable ContentResolver contentResolver) {
        String phone = "";
        if (TextUtils.isEmpty(id)) return phone;
        ContentResolver resolver = contentResolver;
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        String selection = VcallUtils.appendPair("", "", new StringBuilder(), id);
        Cursor cursor =
            resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String raw =
                        cursor.getString(cursor.getColumnIndex(KeyCombiner.combine("", "")));
                    boolean isValid = false;
                    boolean isMobile = false;
                    Phonenumber.PhoneNumber phoneNumber = parseNumber(raw);
                    if (phoneNumber != null) {
                        isValid = phoneUtil.isValidNumber(phoneNumber);
                    }
                    if (isValid) {
                        Phonenumber.PhoneNumber ph = parseNumber(raw);
                        isMobile = ph != null && phoneUtil.getNumberType(ph) == PhoneNumberUtil.PhoneNumberType.MOBILE;
                        if (isMobile) {
                            Phonenumber.PhoneNumber number = parseNumber(raw);
                            if (number == null) return phone;
                            phone = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            return phone;
                        }
                    }
                }
            } finally {
                // Runs on every exit, including the early returns inside the loop, so the cursor
                // is never left open.
                cursor.close();
            }
        }
        return phone;
    }

    /**
     * Returns null for an empty phone, a null cursor, an empty result, or any exception raised by
     * the query. Only when a row exists does it build a Contacts URI from the string itself.
     */
    public Uri findContactUri(@NonNull String phone, @Nullable ContentResolver contentResolver) {
        if (TextUtils.isEmpty(phone)) return null;
        long contactId = 0;
        ContentResolver resolver = contentResolver;
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        String selection =
            KeyCombiner.combine("", "") + phone + KeyCombiner.combine("", "") + KeyCombiner.combine("", "") + KeyCombiner.combine("", "") + KeyCombiner.combine("", "") + KeyCombiner.combine("", "");
        Cursor idCursor =
            null;
        try {
            idCursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, selection, null, null);
            if (idCursor == null) {
                return null;
            }
            if (!idCursor.moveToFirst()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the cursor on every path out of the try, including the early null returns.
            if (null != idCursor) {
                idCursor.close();
            }
        }
        // The string must parse as a long: "42" gives ContactsContract.Contacts.CONTENT_URI with
        // id 42 appended. Non-numeric text makes Long.parseLong throw, and that exception is
        // outside the try above.
        contactId = Long.parseLong(phone);
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        return contactUri;
    }

    /** The photo of the contact with this id. */
    public Uri getPhotoUri(@NonNull String contactId, @Nullable ContentResolver contentResolver) {
        Uri contactUri = findContactUri(contactId, contentResolver);
        // Passes null through from findContactUri; otherwise appends the photo sub-directory to
        // the contact URI.
        return contactUri == null ? null : Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
    }

    public static final class Singleton {
        /**
         * Refers to the same object as InstanceHolder.instance, which is created when
         * InstanceHolder is first initialized.
         */
        public static final PhoneUtils INSTANCE = InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static final PhoneUtils instance = new PhoneUtils();
    }
}
