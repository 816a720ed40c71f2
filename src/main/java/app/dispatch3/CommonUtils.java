/*
 * Static helpers in four groups: appending resolved or decoded text and numbers to a caller's
 * StringBuilder, registering algorithm class names on a Bouncy Castle ConfigurableProvider, 32-bit
 * rotate-and-add and other integer math, and Android view, ViewModel and resource lookups. The
 * class keeps no state of its own. Each builder, provider, view or observable passed in is changed
 * in place, so the caller decides when a builder is reused and when it starts over.
 */
package app.dispatch3;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.assets.ResourceHelper;
import app.boot.KeyResolver;
import app.util4.Strings;

import util.strings.StringDecoder;

import chatutil.DialogUtils;

import app.chat4.ChatActivity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

import app.chat4.ChatFragment;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.digests.MD4Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.RIPEMD320Digest;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

/**
 * 公共工具类
 */
public final class CommonUtils {

    /**
     * 数字 + 解析后的字符串拼接
     */
    public static void appendKeyedInt(StringBuilder sb, int num, String keyPart1, String keyPart2) {
        // The number goes first and the resolved text after it, so 5 with resolved text "x"
        // appends "5x". Nothing is returned, so the caller reads sb later.
        sb.append(num).append(Strings.resolve(keyPart1, keyPart2));
    }

    /**
     * 解析后的字符串 + 数字 (live.music.MusicUtils: a time part under ten)
     */
    public static String buildWithLong(String keyPart1, String keyPart2, StringBuilder sb, long num) {
        // Text comes before the number, and the returned string is the builder's whole content,
        // including anything already in it before the call.
        return sb.append(Strings.resolve(keyPart1, keyPart2)).append(num).toString();
    }

    /**
     * 已有内容 + 解析后的字符串 + 字符串 (live.music.MusicUtils: minutes, separator, seconds)
     */
    public static String buildWithString(String keyPart1, String keyPart2, StringBuilder sb, String text) {
        // sb stays changed after the return, so reusing it keeps appending to the same text.
        return sb.append(Strings.resolve(keyPart1, keyPart2)).append(text).toString();
    }

    /**
     * 添加算法到配置 - 前缀后缀拼接
     */
    public static void addAlgorithmWithPrefix(StringBuilder sb, String prefix, String suffix,
                                               ConfigurableProvider cp, String algoName) {
        // Whatever sb already holds becomes the front of the registered class name. A builder
        // holding "a.b." with prefix "C" and suffix "D" registers "a.b.CD" under algoName, and sb
        // keeps that text afterwards.
        sb.append(prefix).append(suffix);
        cp.addAlgorithm(algoName, sb.toString());
    }

    /**
     * 添加算法到配置 - 仅后缀
     */
    public static void addAlgorithmWithSuffix(StringBuilder sb, String suffix,
                                               ConfigurableProvider cp, String algoName) {
        // Only suffix is added, so sb must already hold the rest of the class name. The builder is
        // not cleared.
        sb.append(suffix);
        cp.addAlgorithm(algoName, sb.toString());
    }

    /**
     * 向 ArrayList 批量添加类
     */
    public static void addAllClasses(ArrayList<Class<?>> list, Class<?> c1, Class<?> c2,
                                      Class<?> c3, Class<?> c4) {
        // Entries are appended in argument order, and duplicates are kept as ArrayList allows.
        list.add(c1);
        list.add(c2);
        list.add(c3);
        list.add(c4);
    }

    /**
     * MD4 循环轮操作
     */
    public static int md4Round(int a, int b, int c, MD4Digest digest, int shift) {
        // The sum wraps on int overflow before rotation. For example, a+b+c = 0x80000001 rotated
        // by 1 gives 0x00000003, because the high bit moves to bit 0.
        return Integer.rotateLeft(a + b + c, shift);
    }

    /**
     * MD5 循环轮操作
     */
    public static int md5Round(int a, int b, int c, MD5Digest digest, int shift, int temp) {
        // Rotation happens first and temp is added after it, also wrapping, so the result is
        // rotl(a+b+c, shift) + temp.
        return Integer.rotateLeft(a + b + c, shift) + temp;
    }

    /**
     * RIPEMD160 循环轮操作
     */
    public static int ripemd160Round(int a, int b, int c, RIPEMD160Digest d, int shift, int f) {
        // ripemd320Round computes the same value; only the digest parameter type differs.
        return Integer.rotateLeft(a + b + c, shift) + f;
    }

    /**
     * RIPEMD320 循环轮操作
     */
    public static int ripemd320Round(int a, int b, int c, RIPEMD320Digest d, int shift, int f) {
        return Integer.rotateLeft(a + b + c, shift) + f;
    }

    /**
     * RIPEMD160 单步操作
     */
    public static int ripemd160Step(int a, int b, RIPEMD160Digest d, int shift, int f) {
        // This is the two-term form, rotl(a+b, shift) + f, with int wraparound in both additions.
        return Integer.rotateLeft(a + b, shift) + f;
    }

    /**
     * RIPEMD320 单步操作
     */
    public static int ripemd320Step(int a, int b, RIPEMD320Digest d, int shift, int f) {
        return Integer.rotateLeft(a + b, shift) + f;
    }

    /**
     * BigInteger 模运算并转换为 int
     */
    public static int modToInt(long modulo, BigInteger value) {
        // BigInteger.mod never returns a negative remainder, so value -7 with modulo 5 gives 3,
        // not -2. A modulo of zero or below makes mod throw ArithmeticException. intValue keeps
        // only the low 32 bits when the remainder exceeds the int range.
        return value.mod(BigInteger.valueOf(modulo)).intValue();
    }

    /**
     * 乘加运算
     */
    public static long multiplyAdd(long a, long b, long c, long d) {
        // Long arithmetic wraps silently on overflow instead of throwing.
        return a * b + c + d;
    }

    /**
     * 从 Activity 查找资源 ID 对应的 View
     */
    public static View findActivityView(String nsPart, String resKey, ChatActivity activity, String nsPart2) {
        // The resource name comes from KeyResolver.resolveKey(nsPart, resKey). nsPart2 is passed
        // straight through in the getResourceId slot that other callers fill with "id".
        // findViewById returns null when the activity's layout has no such view.
        return activity.findViewById(DialogUtils.getResourceId(activity, nsPart2, KeyResolver.resolveKey(nsPart, resKey)));
    }

    /**
     * 从 Fragment 查找资源 ID 对应的 View
     */
    public static View findFragmentView(ChatFragment fragment, String nsPart, String resKey) {
        // Unlike findActivityView, both strings go to getResourceId unresolved. fragment.getView()
        // is null before the fragment's view exists or after it is destroyed, so this must run
        // while the view is alive.
        return fragment.getView().findViewById(DialogUtils.getResourceId(fragment.getContext(), nsPart, resKey));
    }

    /**
     * 创建 ViewModel 实例
     */
    public static ViewModel createViewModel(Class<?> clazz) {
        // NewInstanceFactory builds the class through its no-argument constructor and throws a
        // RuntimeException if it cannot. The cast is unchecked, so clazz must be a ViewModel
        // subclass. No ViewModelStore keeps the instance.
        return new ViewModelProvider.NewInstanceFactory().create((Class<ViewModel>) clazz);
    }

    /**
     * 在 StringBuilder 中追加对象的类名
     */
    public static String appendClassName(Object obj, StringBuilder sb) {
        // getName gives the binary name, such as "java.lang.String" or "Outer$Inner" for a nested
        // class. obj must not be null.
        return sb.append(obj.getClass().getName()).toString();
    }

    /**
     * 在 StringBuilder 中追加解码后的字符串和值
     */
    public static String appendKeyedLong(String nsPart, String keyPart, StringBuilder sb, long val) {
        // The decoded text comes first, then the number in decimal. The whole builder content is
        // returned.
        return sb.append(StringDecoder.decode(nsPart, keyPart)).append(val).toString();
    }

    /**
     * 在 StringBuilder 中追加解码后的字符串和值 (String)
     */
    public static String appendKeyedString(String nsPart, String keyPart, StringBuilder sb, String val) {
        return sb.append(StringDecoder.decode(nsPart, keyPart)).append(val).toString();
    }

    /**
     * 拼接 OID 字符串 (OID 在中间)
     */
    public static String concatWithOid(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        // The OID contributes its dotted form through toString, so "a" + 1.2.3 + "b" gives
        // "a1.2.3b".
        return prefix + oid + suffix;
    }

    /**
     * 在 StringBuilder 中追加对象的类名 (CipherParameters 特化版本)
     */
    public static String appendParamsClassName(CipherParameters params, StringBuilder sb) {
        // The runtime class name of params is appended, not its declared type.
        return sb.append(params.getClass().getName()).toString();
    }

    /**
     * 添加算法并返回拼接结果
     */
    public static String registerAlgorithmConcat(ConfigurableProvider cp, String algoName,
                                                  String algoAlias, String prefix, String suffix) {
        // The registration and the returned string are independent. algoAlias is stored under
        // algoName, then prefix+suffix is handed back for the caller's next step.
        cp.addAlgorithm(algoName, algoAlias);
        return prefix + suffix;
    }

    /**
     * 添加算法并返回新的 StringBuilder
     */
    public static StringBuilder registerAndReset(StringBuilder sb, String prefix, String suffix,
                                                  ConfigurableProvider cp, String algoName) {
        // The builder's full content is registered, then a fresh builder is returned so the next
        // name does not inherit this one. The passed builder still holds its text.
        sb.append(prefix).append(suffix);
        cp.addAlgorithm(algoName, sb.toString());
        return new StringBuilder();
    }

    /**
     * 添加算法并基于新 StringBuilder 继续
     */
    public static StringBuilder registerAndStartNew(StringBuilder sb, String first,
                                                     ConfigurableProvider cp, String algoName, String second) {
        // The returned builder already starts with second, ready for a following call that appends
        // the rest of the name.
        sb.append(first);
        cp.addAlgorithm(algoName, sb.toString());
        return new StringBuilder().append(second);
    }

    /**
     * 添加算法 (使用 OID) 并返回新的 StringBuilder
     */
    public static StringBuilder registerOidAndReset(StringBuilder sb, String suffix,
                                                     ConfigurableProvider cp, String algoName,
                                                     ASN1ObjectIdentifier oid) {
        // The three-argument addAlgorithm links the class name to the OID as well as to algoName.
        sb.append(suffix);
        cp.addAlgorithm(algoName, oid, sb.toString());
        return new StringBuilder();
    }

    /**
     * 添加算法 (使用 OID) 并基于新 StringBuilder 继续
     */
    public static StringBuilder registerOidAndStartNew(ConfigurableProvider cp, String algoName,
                                                        ASN1ObjectIdentifier oid, String first, String second) {
        cp.addAlgorithm(algoName, oid, first);
        // first is registered without a builder, and the returned builder is seeded with second.
        return new StringBuilder().append(second);
    }

    /**
     * 将资源字符串设置到 ObservableField
     */
    public static void setCurrentPrize(int resId, ObservableField<String> observable) {
        // ObservableField.set notifies callbacks only when the new string differs from the current
        // one.
        observable.set(ResourceHelper.getInstance().getString(resId));
    }

    /**
     * 解析颜色字符串并设置文本颜色
     */
    public static void setTextColorFromKey(String nsPart, String keyPart, LMTextView textView) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, so the decoded text must be such a colour.
        textView.setTextColor(Color.parseColor(StringDecoder.decode(nsPart, keyPart)));
    }

    /**
     * 拼接字符串后添加带 OID 的算法
     */
    public static void registerOidConcat(String prefix, String suffix, ConfigurableProvider cp,
                                          String algoName, ASN1ObjectIdentifier oid) {
        cp.addAlgorithm(algoName, oid, prefix + suffix);
    }
}
