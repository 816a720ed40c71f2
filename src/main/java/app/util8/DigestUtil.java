/*
 * Computes a message digest of a string or bytes and returns it as lowercase hex. digestHex,
 * digestBytes and digest share one static MessageDigest created at class load, and they are
 * synchronized because the engine keeps state between update and digest. hashHex builds its own
 * engine on each call.
 */
package app.util8;

import android.text.TextUtils;

import app.util6.StringCodec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    public static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * If creating the engine fails, the error is printed and this field stays null.
     */
    static public MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance(StringCodec.encode("", ""));
            MessageDigest.getInstance(StringCodec.encode("", ""));
        } catch (NoSuchAlgorithmException e) {
            System.err.println(DigestUtil.class.getName() + StringCodec.encode("", ""));
            e.printStackTrace();
        }
    }

    // 返回摘要的十六进制字符串
    public static synchronized String digestHex(String original) {
        // TextUtils.isEmpty is also true for null, so both null and empty input digest an empty
        // byte array.
        if(TextUtils.isEmpty(original)){
            return digestBytes("".getBytes());
        }
        return digestBytes(original.getBytes());
    }

    // 返回摘要的十六进制字符串
    public static synchronized String digestBytes(byte[] bytes) {
        digest.update(bytes);
        // digest() resets the engine, so the next call starts from a clean state.
        byte[] bs = DigestUtil.digest.digest();
        char str[] = new char[bs.length * 2];
        int k = 0;

        for (int i = 0; i < bs.length; i++) {
            byte byte0 = bs[i];

            // Each byte yields its high nibble, then its low nibble. For 0xA3 (-93), int promotion
            // gives 0xFFFFFFA3, which is masked to 0xA0 and shifted to 10 for 'a', and 3 gives
            // '3'.
            char c0 = hexDigits[(byte0 & 240) >> 4];
            char c1 = hexDigits[byte0 & 15];
            str[k++] = c0;
            str[k++] = c1;
        }
        return new String(str);
    }


    public static String hashHex(String str) {
        try {
            MessageDigest digest=MessageDigest.getInstance(
                    StringCodec.encode("", ""));
            digest.update(str.getBytes());
            byte[] hex=digest.digest();

            StringBuilder sb=new StringBuilder();
            String hexString;
            for(byte b:hex){
                //获取低八位有效值
                hexString=Integer.toHexString(0xff & b);
                //不足两位时在前面补齐
                while(hexString.length()<2){
                    hexString= StringCodec.encode("", "") + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Only NoSuchAlgorithmException is caught, and it leads to the empty string returned
            // below.
            e.printStackTrace();
        }
        return "";
    }


    public static String digest(String original) {
        return digestHex(original);
    }
}
