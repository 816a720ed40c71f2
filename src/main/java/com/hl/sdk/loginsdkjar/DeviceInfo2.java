/*
 * Holds process-wide static state for identifying the device: the app id and secret set while
 * loading metadata, and three device identifiers, each with a keyed, URL-safe encrypted form.
 * initOnce fills these once under the class lock. refresh either forces new values or defers to
 * initOnce. generateDeviceId hashes a fresh random salt and UUID, a secure-settings value and the
 * app secret into uppercase hex. encryptUrlSafe needs appSecret, so loadMetadata runs before any
 * identifier is encrypted.
 */
package com.hl.sdk.loginsdkjar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import crypto.KeyedEncryptor;

public final class DeviceInfo2
{
    /**
     * The progress step in bytes, 65536, is read by ProgressTracker and ProgressOutputStream2 when
     * they are constructed, so a change affects only objects built afterwards.
     */
    public static AtomicLong defaultChunkSize = new AtomicLong(65536L);
    /**
     * The flag is set before any lookup, so later calls return at once even when the context was
     * null or the package lookup failed; metadata loading is attempted only once per process.
     */
    public static volatile boolean metadataLoaded = false;
    public static volatile String appId;
    public static volatile String appSecret;
    public static volatile String digestOne;
    public static volatile String digestTwo;
    public static volatile String digestThree;
    public static volatile String encodedDigestOne;
    public static volatile String encodedDigestTwo;
    public static volatile String encodedDigestThree;
    /**
     * Once true, initOnce does nothing more, while refresh with wipeAll still makes new
     * identifiers.
     */
    public static Boolean initialized = false;
    public static int minCodeLength = 4;
    public static int maxCodeLength = 6;
    public static int saltLength = 4;
    public static String metadataKeys[] = null;

    public static String generateDeviceId(Context context)
    {
        char hexChars[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'
        };
        // This fallback is kept if the secure-settings lookup throws.
        String secureSetting = StringDecoder.decodeString("","");
        String uuid = UUID.randomUUID().toString();
        // The salt is always five digits: nextInt(90000) gives 0 to 89999, and adding 10000 gives
        // 10000 to 99999.
        int salt = (new Random()).nextInt(90000) + 10000;
        try
        {
            secureSetting = android.provider.Settings.Secure.getString(context.getContentResolver(),
                                                                   StringDecoder.decodeString("",""));
            // Replacing null keeps the literal text "null" out of the concatenation below.
            if(secureSetting == null)
            {
                secureSetting = StringDecoder.decodeString("","");
            }
        }
        catch(Exception e)
        {
        }

        // The leading "" makes this string concatenation, so the int salt is appended as decimal
        // text; a null appSecret is appended as "null".
        String combined = "" + salt + uuid + secureSetting + appSecret;

        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance(StringDecoder.decodeString("",""));
        }
        catch(NoSuchAlgorithmException e)
        {
            // If the algorithm or the charset is unavailable, the method returns an empty string
            // instead of throwing.
            return "";
        }
        try
        {
            byte[] bytes = combined.getBytes(StringDecoder.decodeString("",""));
            digest.update(bytes);
        }
        catch(UnsupportedEncodingException e)
        {
            return "";
        }
        byte[] digestBytes = digest.digest();
        int length = digestBytes.length;
        char hexOutput[] = new char[length * 2];
        int charPos = 0;
        // Each byte becomes two uppercase hex digits, high nibble first, so an n-byte digest gives
        // 2n characters; a negative byte such as 0xF3 is sign-extended before the shift, and the
        // 0x0F mask keeps only the nibble, giving F and then 3.
        for(int i = 0; i < length; i++)
        {
            byte b = digestBytes[i];
            int high = (b >>> 4) & 0x0F;
            hexOutput[charPos++] = hexChars[high];
            int low = b & 0x0F;
            hexOutput[charPos++] = hexChars[low];
        }

        return new String(hexOutput);
    }

    public static String encryptUrlSafe(String input)
    {
        byte encrypted[] = null;
        // Empty input gives empty output; a null input goes on to getBytes and throws
        // NullPointerException.
        if("".equals(input))
        {
            return "";
        }
        try
        {
            // appSecret is the key; if it is null this throws NullPointerException, which none of
            // the catches below handle.
            encrypted = KeyedEncryptor.encrypt(input.getBytes(StringDecoder.decodeString("","")),
                                                  appSecret.getBytes(StringDecoder.decodeString("","")));
        }
        catch(InvalidKeyException e)
        {
            e.printStackTrace();
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // A caught exception leaves encrypted null, so the method returns null instead of
        // throwing.
        if(encrypted != null)
        {
            // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
            String encoded = Base64.encodeToString(encrypted, 2);
            // '+' and '/' become '-' and '_' for URL-safe text, and the last replace removes every
            // occurrence of a decoded string.
            encoded = encoded.replace('+', '-').replace('/', '_').replace(StringDecoder.decodeString("",""), "");
            return encoded;
        }
        else
        {
            return null;
        }
    }

    public static void loadMetadata(Context context)
    {
        if(metadataLoaded)
        {
            return;
        }
        metadataLoaded = true;
        if(context == null)
        {
            return;
        }
        ApplicationInfo applicationInfo = null;
        try
        {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                                                             PackageManager.GET_META_DATA);
        }
        catch(android.content.pm.PackageManager.NameNotFoundException e)
        {
            return;
        }
        if(applicationInfo != null && applicationInfo.metaData != null)
        {
            // Only unset values are filled, so values assigned before loading are kept; neither
            // value is read from the metaData bundle here, which only has to exist.
            if(appId == null)
            {
                appId = StringDecoder.decodeString("","");
            }
            if(appSecret == null)
            {
                appSecret = StringDecoder.decodeString("","");
            }
        }
    }

    public static synchronized void initOnce(Context context)
    {
        // The check runs under the class lock, so concurrent first calls initialize only once.
        if(initialized) return;
        loadMetadata(context);

        digestOne = generateDeviceId(context);
        encodedDigestOne = encryptUrlSafe(digestOne);

        digestTwo = generateDeviceId(context);
        encodedDigestTwo = encryptUrlSafe(digestTwo);

        digestThree = generateDeviceId(context);
        encodedDigestThree = encryptUrlSafe(digestThree);

        initialized = true;
    }

    public static synchronized void refresh(Context context, boolean wipeAll)
    {
        // wipeAll regenerates all three identifiers even after initialization and leaves
        // initialized unchanged; loadMetadata still does nothing after its first run.
        if(wipeAll)
        {
            loadMetadata(context);

            digestOne = generateDeviceId(context);
            encodedDigestOne = encryptUrlSafe(digestOne);

            digestTwo = generateDeviceId(context);
            encodedDigestTwo = encryptUrlSafe(digestTwo);

            digestThree = generateDeviceId(context);
            encodedDigestThree = encryptUrlSafe(digestThree);
        }
        else
        {
            // Without wipeAll, values already set are kept.
            initOnce(context);
        }
    }
}
