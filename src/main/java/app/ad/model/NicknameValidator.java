/*
 * Validates a nickname by length and content and returns a numeric result code.
 */
package app.ad.model;

import app.bridge2.FollowConstants;
import app.stats3.ReportUtils;

import com.valnelor.video.chat.wordcheck.WordChecker;

import java.util.regex.Pattern;

public class NicknameValidator {
    // Returns 1 when too short, 2 when too long, 3 when rejected by pattern or word check, else 0.
    public static int checkNickname(String str) {
        int index = 0;
        // str must be non-null; it is trimmed, then ReportUtils.trimWhitespace is applied before
        // any check.
        String trimWhitespace = ReportUtils.trimWhitespace(str.trim());
        boolean supportSimpleChinese = FollowConstants.supportSimpleChinese;
        // The loop counts UTF-16 chars, so index equals the trimmed length; lengths 2 to 20
        // inclusive pass the length check.
        for (char c : trimWhitespace.toCharArray()) {
            index++;
        }
        int accepted = 1;
        if (index < 2) {
            return 1;
        } else if (index > 20) {
            return 2;
        } else {
            // Either a namePattern match or a blocked word found by WordChecker yields 3, so a
            // 5-character name that matches the pattern returns 3.
            if (Pattern.compile(FollowConstants.namePattern.toString()).matcher(trimWhitespace).matches()) {
                accepted = 0;
            } else if (WordChecker.getInstance().hasBlockedWord(trimWhitespace, "", true)) {
                accepted = 0;
            }
            if (accepted == 0) {
                return 3;
            }
            return 0;
        }
    }
}
