/*
 * Encrypts and decrypts configuration bytes with a cipher whose key and IV both come from a digest
 * of a text header. Both cipher methods hash the header, split the digest into a 32-byte key and a
 * 16-byte IV, wrap the key and run the Cipher in the matching mode. readAesFile chains hex
 * decoding, decryption with the data path as header, string decoding and JSON parsing. Nothing is
 * shared between calls, and each helper reports failure by printing the stack trace and returning
 * null.
 */
package com.im.configManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import app.lang.KeyCombiner;

public class LVConfigUtil {

    //获取密钥B

   public static SecretKey getAesKeyB(byte[] keyValue, String keySpec) {

        // The bytes are used as given, so the 32-byte arrays passed by the callers below give a
        // 256-bit key.
        return new SecretKeySpec(keyValue, keySpec);

    }

    //按指定算法计算摘要

    public static byte[] encryptSha(String content, String algoritm) {

        // getBytes uses the platform default charset, so the same content can hash differently
        // where that default differs. An unknown algorithm yields null rather than an exception.
        try {

            byte[] contentByte = content.getBytes();

            MessageDigest md = MessageDigest.getInstance(algoritm);

            md.update(contentByte);

            return md.digest();

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

        }

        return null;

    }


    public static byte[] encryptSha384(String content) {
        return encryptSha(content, KeyCombiner.combine("",""));
    }

    //    加密方法 -- 密钥:sha384(head)[:32], IV:sha384(head)[32:48]

    public static byte[] encryptAes(byte[] content, String keyValue, String keySpec, String head) {

        try {
            // Key and IV depend only on head, so decryptAes must get the same head and the same
            // two name arguments to reverse this call.
            byte[] headByte = encryptSha384(head);

            byte[] aesKeyA = Arrays.copyOfRange(headByte, 0, 32);
            // 密钥生成规则 -- 前32位

            byte[] aesIV = Arrays.copyOfRange(headByte, 32, 32 + 16);
            // IV生成规则 -- 32位之后的16位

            SecretKey aesKeyB = getAesKeyB(aesKeyA, keyValue);

            Cipher cipher = Cipher.getInstance(keySpec);

            IvParameterSpec iv = new IvParameterSpec(aesIV);

            cipher.init(Cipher.ENCRYPT_MODE, aesKeyB, iv);

            return cipher.doFinal(content);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return null;

    }

    //    解密方法 -- 密钥:sha384(head)[:32], IV:sha384(head)[32:48]

   public static byte[] decryptAes(byte[] content, String keyValue, String keySpec, String head) {

        try {

            byte[] headByte = encryptSha384(head);

            byte[] aesKeyA = Arrays.copyOfRange(headByte, 0, 32);
            // 密钥生成规则 -- 前32位

            byte[] aesIV = Arrays.copyOfRange(headByte, 32, 32 + 16);
            // IV生成规则 -- 32位之后的16位

            SecretKey aesKeyB = getAesKeyB(aesKeyA, keyValue);

            Cipher cipher = Cipher.getInstance(keySpec);

            IvParameterSpec iv = new IvParameterSpec(aesIV);

            cipher.init(Cipher.DECRYPT_MODE, aesKeyB, iv);

            return cipher.doFinal(content);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return null;

    }

    /**
     * dataPath serves as the header, so the same ciphertext read under another path is decrypted
     * with a different key. If decryptAes returns null, the String constructor throws; the catch
     * turns that, like any other exception, into a null result.
     */
    public static JSONObject readAesFile(String dataPath, String str) {

        try {

            byte[] test=LVConfigHex.decodeHex(str);



            byte[] data = decryptAes(test, KeyCombiner.combine("", ""), KeyCombiner.combine("",""), dataPath);

            String configStr = new String(data, KeyCombiner.combine("", ""));

            return new JSONObject(configStr);

        } catch (Exception e) {

            e.printStackTrace();

        }
        return null;
    }



}
