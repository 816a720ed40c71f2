/*
 * Holds two fixed name lists filled once by a static block and builds the integer option codes for
 * a profile. buildOptionCodes reads LevelLoader settings to decide whether code 13 leads the list;
 * the other codes are fixed except 21, which depends on the elderly flag. getNameList returns a
 * copy of one list, or a short fixed list when no profile type is given.
 */
package app.chat2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.util3.LevelLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证选项
 */
public class VerifyOptions {
    /**
     * Filled when the class loads, with 13 entries here and 19 in secondaryNames; getNameList
     * returns copies, so changes to a returned list do not reach these.
     */
    public static final List<String> primaryNames = new ArrayList<>();
    public static final List<String> secondaryNames = new ArrayList<>();

    static {
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));
        primaryNames.add(StringDecoder.decode("",""));

        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
        secondaryNames.add(StringDecoder.decode("",""));
    }

    /**
     * 构建选项
     */
    public static List<Integer> buildOptionCodes(String hashes, boolean isElderly, String memberDate) {
        List<Integer> ret = new ArrayList<>();
        // An empty hashes string yields an empty list; otherwise hashes is not read.
        if (TextUtils.isEmpty(hashes)) {
            return ret;
        }
        // Cleared when no profile type is configured, or, for an elderly user with a non-zero
        // count setting, when memberDate is missing from a non-empty first list or, failing that
        // check, when no entry of a non-empty second list is a suffix of memberDate.
        boolean authElder = true;
        String profileType = LevelLoader.Holder.INSTANCE.getValue(StringDecoder.decode("",""));
        if (TextUtils.isEmpty(profileType)) {
            authElder = false;
        } else if (isElderly && LevelLoader.Holder.INSTANCE.getCount(StringDecoder.decode("","")) != 0) {
            ArrayList<String> oids = LevelLoader.Holder.INSTANCE.getList(StringDecoder.decode("",""));
            if (null != oids && oids.size() > 0 && !oids.contains(memberDate)) {
                authElder = false;
            } else {
                oids = LevelLoader.Holder.INSTANCE.getList(StringDecoder.decode("",""));
                if (null != oids && oids.size() > 0) {
                    // 只有结尾匹配列表中某一项时才保留
                    authElder = false;
                    for (String id : oids) {
                        // Suffix match, so memberDate "abc123" with entry "123" keeps authElder
                        // true.
                        if (memberDate.endsWith(id)) {
                            authElder = true;
                            break;
                        }
                    }
                }
            }
        }
        // A non-elderly user with a configured profile type gets 13, 14, 15, 16, 17, 20, 22, 24;
        // an elderly user whose checks cleared authElder gets 14, 15, 16, 17, 20, 21, 22, 24.
        if (authElder) {
            ret.add(13);
        }
        ret.add(14);
        ret.add(15);
        ret.add(16);
        ret.add(17);
        ret.add(20);
        if (isElderly) {
            ret.add(21);
        }
        ret.add(22);
        ret.add(24);
        return ret;
    }

    /**
     * An empty profileType returns a new four-entry list; otherwise isPrimary picks which stored
     * list to copy.
     */
    public static List<String> getNameList(boolean isPrimary, String profileType) {
        List<String> ret = new ArrayList<>();
        if (TextUtils.isEmpty(profileType)) {
            ret.add(StringDecoder.decode("",""));
            ret.add(StringDecoder.decode("",""));
            ret.add(StringDecoder.decode("",""));
            ret.add(StringDecoder.decode("",""));
            return ret;
        }
        return new ArrayList<>(isPrimary ? primaryNames : secondaryNames);
    }
}
