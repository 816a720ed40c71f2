/*
 * Base for the ranking panel. This ConstraintLayout keeps a copy of the latest non-empty ranking
 * list, holds the head and follow click listeners and the three rank entries that subclasses fill,
 * and offers formatCount for shortening large numbers. setAlveRelConfigInfo and onStateChanged
 * have empty bodies here, so only subclass overrides give them effect.
 */
package app.rank.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.format.TextHelper;

import util.strings.StringDecoder;

public class AlveRelViewBase extends ConstraintLayout {

    /**
     * setAlveRelInfoData replaces this list's contents as a whole. The field is final, so the list
     * object never changes, only what it holds.
     */
    public final List<AlveRelInfoData> rankInfoList = new ArrayList();
    public AlveRelViewBase.HeadClickListener headClickListener;
    public AlveRelViewBase.FollowClickListener followClickListener;

    public AlveRelViewBase(@NonNull Context context) {
        super(context);
    }

    public AlveRelViewBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlveRelViewBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts below 1000, negatives included, stay whole. From 1000 to 999999 they are rounded up
     * to tenths of a thousand, and from one million up they are turned into millions and cut down.
     * The last two cases are formatted by patterns from StringDecoder.
     */
    @SuppressLint("DefaultLocale")
    public static String formatCount(int count) {
        if (count < 1000) {
            return TextHelper.concatIntString(count, "");
        } else if (count >= 1000 && count < 1000000) {
            // Worked example: 1234 / 100.0 = 12.34, ceil gives 13.0, and dividing by 10 gives 1.3.
            // Because this rounds up, 1001 also gives 1.1.
            double max = (double) Math.ceil(count / 100.0) / 10.0;
            return String.format(StringDecoder.decode("", ""), max);
        } else {
            DecimalFormat dft = new DecimalFormat(StringDecoder.decode("",
                    ""));
            dft.setRoundingMode(RoundingMode.DOWN);
            // Worked example: 2,560,000 / 100000.0 = 25.6, and dividing by 10 gives 2.56 millions.
            // RoundingMode.DOWN then truncates to the digits the pattern keeps instead of rounding
            // up.
            double max = count / 100000.0 / 10.0;
            return dft.format(max);
        }
    }

    /**
     * A null or empty list leaves the previous contents in place. Otherwise the old entries are
     * cleared before the new ones are copied in, so no stale entries remain.
     */
    public void setAlveRelInfoData(List<AlveRelInfoData> alveRelInfoDataList) {
        if (alveRelInfoDataList != null && alveRelInfoDataList.size() > 0) {
            this.rankInfoList.clear();
            this.rankInfoList.addAll(alveRelInfoDataList);
        }
    }

    public void setAlveRelConfigInfo(AlveRelConfigInfo configInfo) {
    }

    public void setFollowClickListener(AlveRelViewBase.FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void setHeadClickListener(AlveRelViewBase.HeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    /**
     * These are the entries shown in slots 1 to 3. Subclasses write them and pass them to the head
     * click listener, and each is null until set.
     */
    public AlveRelInfoData rank1Data;
    public AlveRelInfoData rank2Data;
    public AlveRelInfoData rank3Data;

    public interface HeadClickListener {

    }

    public interface FollowClickListener {

    }

    public void onStateChanged(boolean isRanking, String hostLiveId) {

    }
}
