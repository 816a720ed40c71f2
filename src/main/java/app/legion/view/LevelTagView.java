/*
 * Badge that shows a rank icon and a label whose background and text color depend on the tens
 * digit of a level number. setBadge gets a leading string and an icon URL for the level from
 * NumberLabels. It picks one of six styles: one each for tens 1 to 5, and one shared by 6 and
 * above. It then joins the leading string and the text with a space. Empty text hides the badge
 * instead.
 */
package app.legion.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.NumberLabels;
import app.widget5.LabelImageView;

import util.strings.StringDecoder;

public class LevelTagView extends FrameLayout {

    public LabelImageView iconView;
    public LMTextView textView;

    public LevelTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated with this as the parent, so the layout's views become children and can be found
        // right away.
        LayoutInflater.from(context).inflate(R.layout.aayykk, this);
        iconView = findViewById(R.id.ccxxnn);
        textView = findViewById(R.id.jjggii);
    }

    public void setBadge(String text, int pkTask) {
        String badge = NumberLabels.getSuffix(pkTask);
        // 显示隐藏
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            // 显示背景 按几十几级判断
            int pk = pkTask / 10;
            // This default is what pk 0 and below end up with. It is the same drawable as case 1,
            // so every level under 20 looks the same.
            int background = R.drawable.ccvvuu;
            switch (pk) {
                case 1: {
                    background = R.drawable.ccvvuu;
                    break;
                }
                case 2: {
                    background = R.drawable.ccwwgg;
                    break;
                }
                case 3: {
                    background = R.drawable.ccvvxx;
                    break;
                }
                case 4: {
                    background = R.drawable.ccwwhh;
                    break;
                }
                case 5: {
                    background = R.drawable.ccvvww;
                    break;
                }
                default: {
                    // The default branch also receives pk 0 and below, so this check leaves those
                    // on the preset drawable. All tiers from 6 upward share one drawable.
                    if (pk >= 6) {
                        background = R.drawable.ccvvzz;
                    }
                    break;
                }
            }
            textView.setBackgroundResource(background);
            // Preset color for pk 0 and below. This switch mirrors the background switch, so each
            // tier pairs one background with one color.
            int color = Color.parseColor(StringDecoder.decode("", ""));
            switch (pk) {
                case 1: {
                    color = Color.parseColor(StringDecoder.decode("", ""));
                    break;
                }
                case 2: {
                    color = Color.parseColor(StringDecoder.decode("", ""));
                    break;
                }
                case 3: {
                    color = Color.parseColor(StringDecoder.decode("", ""));
                    break;
                }
                case 4: {
                    color = Color.parseColor(StringDecoder.decode("", ""));
                    break;
                }
                case 5: {
                    color = Color.parseColor(StringDecoder.decode("", ""));
                    break;
                }
                default: {
                    if (pk >= 6) {
                        color = Color.parseColor(StringDecoder.decode("", ""));
                    }
                    break;
                }
            }
            textView.setTextColor(color);
            // The getSuffix result comes first, then a single space, then the caller's text.
            textView.setAppText(badge + " "  + text);
            String iconUrl = NumberLabels.getRankText(pkTask);
            iconView.loadWithCallback(iconUrl, R.drawable.aawwnn, null);
            setVisibility(VISIBLE);
        }
    }

}
