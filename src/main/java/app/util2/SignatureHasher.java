/*
 * Computes a digest of the app's signing certificates on construction and keeps it in
 * signatureHash. It also has helpers that read the install's last update time and save a time to
 * shared preferences. computeSignatureHash first hashes the package name, then feeds each signer's
 * certificate bytes, in order, into a second digest. In debug mode each signer's bytes are
 * replaced by bytes drawn from the package-name digest. Any failure along the way yields null
 * instead of an exception, and the charset, algorithm and preference names all come from
 * StringDecoder.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.strings.StringDecoder;

/**
 * 功能：签名哈希处理类
 */
public class SignatureHasher {

    public static final String PREFS_NAME = StringDecoder.decode("", "");
    public static final String PREF_KEY_DIGEST = StringDecoder.decode("", "");
    public static final String KEY_TIME = StringDecoder.decode("", "");

    /**
     * Set by computeSignatureHash as a side effect, even when that method later returns null.
     */
    public String packageName = null;
    /**
     * Null when the hash could not be computed, so callers must check it before use.
     */
    public byte[] signatureHash = null;

    public SignatureHasher(Context context, boolean bool) {
        // 计算并获取签名哈希值
        byte[] computeSignatureHash = computeSignatureHash(context, bool);
        signatureHash = computeSignatureHash;
    }

    /**
     * Returns 0 when the package info cannot be read, so 0 means unknown, not a real time.
     */
    public static long getLastUpdateTime(Context context) {

        String packageName = context.getPackageName();

        long lastUpdateTime = 0;
        try {
            lastUpdateTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastUpdateTime;
    }


    /**
     * Returns false for a null context, or when the preferences or the editor are unavailable.
     * Otherwise it writes the time under KEY_TIME and returns true.
     */
    public static boolean saveLastUpdateTime(Context context, long time) {

        if (context == null)
            return false;

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        if (sharedPreferences == null)
            return false;

        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (edit == null)
            return false;

        edit.putLong(KEY_TIME, time);
        edit.apply();
        edit.commit();

        return true;
    }

    // 计算签名哈希值
    public final byte[] computeSignatureHash(Context context_, boolean isDebug) {

        if (context_ == null) {
            return null;
        }

        PackageManager packageManager = context_.getPackageManager();
        if (packageManager == null)
            return null;

        String packageName = context_.getPackageName();
        this.packageName = packageName;

        if (TextUtils.isEmpty(packageName))
            return null;

        String packageName2_ = packageName;

        // Package-name digest. It must exist and be non-empty even outside debug mode, where it is
        // not otherwise used, or the method returns null.
        byte[] digestBytes1 = null;

        if (!TextUtils.isEmpty(packageName2_)) {

            byte[] packageNameBytes = null;
            try {
                String _str = StringDecoder.decode("", "");
                packageNameBytes = packageName2_.getBytes(_str);
            } catch (UnsupportedEncodingException e_01) {
                e_01.printStackTrace();
            } catch (Exception e_) {
                e_.printStackTrace();
            }

            if (packageNameBytes != null) {
                if (packageNameBytes.length > 0) {
                    MessageDigest instance = null;

                    try {
                        String _str = StringDecoder.decode("", "");
                        instance = MessageDigest.getInstance(_str);
                    } catch (NoSuchAlgorithmException e_01) {
                        e_01.printStackTrace();
                    } catch (Exception e_) {
                        e_.printStackTrace();
                    }

                    if (instance != null) {
                        try {
                            instance.update(packageNameBytes);
                        } catch (Exception e_) {
                            e_.printStackTrace();
                            return null;
                        }

                        byte[] digest = instance.digest();
                        if (digest != null) {
                            if (digest.length > 0) {
                                digestBytes1 = digest;
                            }
                        }
                    }

                }
            }

        }

        byte[] digestBytes = digestBytes1;

        if (digestBytes == null)
            return null;

        if (digestBytes.length <= 0)
            return null;

        PackageInfo packageInfo = null;

        try {
            // On API 28 and above the signing certificates are read through SigningInfo; older
            // versions use the deprecated signatures field.
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            }

        } catch (PackageManager.NameNotFoundException e_01) {
            e_01.printStackTrace();
        } catch (Exception e_) {
            e_.printStackTrace();
        } catch (Throwable e_) {
            e_.printStackTrace();
        }

        if (packageInfo == null)
            return null;

        Signature[] signatures_1 = null;

        if (Build.VERSION.SDK_INT >= 28) {

            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo == null)
                return null;

            // Only the signers of the current APK contents are used, not earlier signers from a
            // key rotation history.
            signatures_1 = signingInfo.getApkContentsSigners();

        } else {
            signatures_1 = packageInfo.signatures;
        }

        Signature[] signatures_2 = signatures_1;
        if (signatures_2 == null)
            return null;

        if (signatures_2.length <= 0)
            return null;

        MessageDigest instantce_1 = null;

        try {
            instantce_1 = MessageDigest.getInstance(StringDecoder.decode("", ""));
        } catch (NoSuchAlgorithmException e_01) {
            e_01.printStackTrace();
        } catch (Exception e_) {
            e_.printStackTrace();
        }

        if (instantce_1 == null)
            return null;

        byte[] digestBytes_2 = null;
        int i2 = 0;

        // Every signer feeds the same digest, so the result depends on signer order. A null or
        // empty certificate aborts the method with null.
        while (i2 < signatures_2.length) {

            try {

                byte[] byteArray = signatures_2[i2].toByteArray();
                if (byteArray != null) {
                    if (byteArray.length > 0) {
                        digestBytes_2 = byteArray;
                    } else
                        return null;
                } else
                    return null;

                // The new array starts as all zeros, so byte i becomes byte i mod 16 of the
                // package-name digest. Example: a 40-byte certificate becomes digest bytes 0–15,
                // then 0–15, then 0–7. Only the certificate's length carries over. A digest
                // shorter than 16 bytes throws here, and the method returns null.
                if (isDebug) {
                    int length = digestBytes_2.length;
                    // 新建数组初始全零，与包名摘要按位循环异或
                    byte[] i_xor_data = new byte[length];
                    for (int index = 0; index < length; index++) {
                        i_xor_data[index] = (byte) (digestBytes[index % 16] ^ i_xor_data[index]);
                    }

                    digestBytes_2 = i_xor_data;
                }

                instantce_1.update(digestBytes_2);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            i2++;
        }

        byte[] instantceDigest = null;

        try {
            // A failure here is logged and null is returned.
            instantceDigest = instantce_1.digest();
        } catch (Exception e_) {
            e_.printStackTrace();
        }

        return instantceDigest;
    }


}
