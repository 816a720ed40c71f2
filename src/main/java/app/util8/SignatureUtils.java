/*
 * Builds request signatures and random nonces, both returned as DigestUtil.hashHex digests.
 * signRequest joins two Bundle values, CommonsSDK.m() and a fixed StringCodec value in sorted
 * order. It then signs the joined text with a javax.crypto Mac keyed by the caller's key and
 * hashes the hex output. generateNonce combines CommonsSDK.m(), the current time and random
 * characters from CHARACTERS. Both throw NullPointerException when AppRuntime.bridge is null.
 */
package app.util8;

import android.os.Bundle;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.format.TextHelper;
import app.logging.LogHolder;
import app.util6.StringCodec;

public class SignatureUtils {

    public static final String CHARACTERS = StringCodec.encode("","");
    public static Random randomGenerator = null;

    /**
     * The first Bundle value goes through String.valueOf, so a missing one becomes "null"; a
     * missing or empty second value becomes an empty string. The four parts are sorted by
     * String.compareTo, so their order in the signed text depends on their content rather than on
     * the order they were added. If the Mac step throws, the error is printed and the empty result
     * is still passed to hashHex.
     */
    public static String signRequest(final Bundle parameters, final String key) {
        String result;
        final List<String> parameterList = new ArrayList<>();
        parameterList.add(String.valueOf(parameters.getString(StringCodec.encode("",""))));
        if (!TextUtils.isEmpty(parameters.getString(StringCodec.encode("",""))))
        {
            parameterList.add(parameters.getString(StringCodec.encode("","")));
        }
        else{
            parameterList.add("");
        }
        Objects.requireNonNull((NotifyBridge) AppRuntime.bridge);
        parameterList.add(CommonsSDK.m());
        parameterList.add(StringCodec.encode("",""));
        Collections.sort(parameterList, new Comparator<String>() {
            public int compare(final String s1, final String s2) {
                return s1.compareTo(s2);
            }
        });
        String str = "";
        for (int j = 0; j < parameterList.size(); ++j) {
            str = TextHelper.newBuilder(str).append(parameterList.get(j)).toString();
            if (j != parameterList.size() - 1) {
                str = TextHelper.newBuilder(str).append(StringCodec.encode("","")).toString();
            }
        }
        LogHolder.FileLogger.logMessage(StringCodec.encode("",""), StringCodec.encode("","") + str);
        try {
            final Mac mac = Mac.getInstance(StringCodec.encode("",""));
            // key.getBytes and str.getBytes use the platform default charset.
            final SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(), StringCodec.encode("",""));
            mac.init(secret_key);
            final byte[] array = mac.doFinal(str.getBytes());
            final StringBuilder sb = new StringBuilder();
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    // Masking with 0xFF and padding to two digits keeps each byte at two hex
                    // characters: -1 gives "ff" and 10 gives "0a".
                    final String s = Integer.toHexString(array[i] & 0xFF);
                    if (s.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(s);
                }
            }
            result = sb.toString().toLowerCase();
            System.out.println(sb.toString().toLowerCase());
        } catch (Exception ex) {
            System.out.println(StringCodec.encode("","") + ex.getMessage());
            result = "";
        }
        return DigestUtil.hashHex(result);
    }



    /**
     * The random tail has 6 to 10 characters, each drawn uniformly from CHARACTERS, and the
     * combined string is hashed before it is returned.
     */
    public static String generateNonce() {
        final StringBuilder nonce = new StringBuilder();
        Objects.requireNonNull((NotifyBridge) AppRuntime.bridge);
        nonce.append(CommonsSDK.m()).append(System.currentTimeMillis());
        final int length = randomInt(6, 10);
        final StringBuilder random = new StringBuilder();
        for (int i = 0; i < length; i++) {
            random.append(CHARACTERS.charAt(randomInt(0, CHARACTERS.length() - 1)));
        }
        nonce.append(random.toString());
        return DigestUtil.hashHex(nonce.toString());
    }

    /**
     * Returns a value from min to max inclusive: randomInt(6, 10) is nextInt(5) + 6. max must be
     * at least min, or nextInt rejects the bound. The SecureRandom is created on first use and
     * then shared.
     */
    public static int randomInt(final int min, final int max) {
        if (randomGenerator == null) {
            randomGenerator = new SecureRandom();
        }
        return randomGenerator.nextInt(max - min + 1) + min;
    }
}
