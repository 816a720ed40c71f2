/*
 * A clickable notice panel: a ViewFlipper holding one AvatarRow per item, with an icon on each
 * side and a title. setData rebuilds the rows from a list of CountryChoice items. It picks each
 * row title from the item's id, and the icons and panel title from the item's name.
 * NoticeCarousel's timer advances the flipper through showNextItem. A click opens the first item's
 * code as a URL in WebActivity and reports an analytics event chosen by that item's name.
 */
package app.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.country.data.CountryChoice;
import app.country.data.ChoiceOption;
import app.dialog3.AvatarView;
import app.launch.WebActivity;
import app.util2.Analytics;
import app.util2.LocaleHelper;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

public class NoticeFlipper extends FrameLayout implements View.OnClickListener {

    public Context context;
    public ViewFlipper flipper;
    public LabelImageView leftIcon;
    public LabelImageView rightIcon;
    public LMTextView titleText;
    public List<CountryChoice> items;


    public NoticeFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NoticeFlipper(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.bbzzvv, this);
        flipper = findViewById(R.id.kkbbww);
        leftIcon = findViewById(R.id.kkbbuu);
        rightIcon = findViewById(R.id.kkbbvv);
        titleText = findViewById(R.id.kkbbxx);


        // Autostart is off. Flips come from showNextItem, which the carousel's shared timer calls,
        // so all three panels advance together.
        flipper.setInAnimation(this.context, R.anim.eemm);
        flipper.setOutAnimation(this.context, R.anim.eenn);
        flipper.setAutoStart(false);
        flipper.setFlipInterval(3000);

        // The whole panel is the click target, not the individual rows.
        setOnClickListener(this);
    }


    public void showNextItem() {
        if (flipper != null) {
            // showNext wraps from the last row back to the first.
            flipper.showNext();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the first item is used, whichever row is on screen. An empty code means no
        // navigation and no analytics event.
        if(items!=null&&items.size()>0){
            String url = items.get(0).code;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            WebActivity.startWithClose(this.context, url, true);
            // The event is reported after the page is opened, and only when the name matches one
            // of three decoded strings; otherwise nothing is reported.
            if (TextUtils.equals(items.get(0).name, StringDecoder.decode("", ""))) {
                Analytics.report(701);
            } else if (TextUtils.equals(items.get(0).name, StringDecoder.decode("", ""))) {
                Analytics.report(702);
            } else if (TextUtils.equals(items.get(0).name, StringDecoder.decode("", ""))) {
                Analytics.report(703);
            }
        }

    }

    public void setData(List<CountryChoice> choices) {
        // If any of these views is missing, the method stops before changing anything, including
        // the RTL rotation at the end.
        if (flipper == null) return;
        if (leftIcon == null) return;
        if (titleText == null) return;
        // A null or empty list keeps the current rows and items and only reapplies the icon
        // mirroring.
        if (choices != null
                && choices.size() > 0) {
            items=choices;
            // Old rows are cleared so that each call replaces the list instead of appending to it.
            flipper.removeAllViews();
            for (int i = 0; i < choices.size(); i++) {
                AvatarRow row = new AvatarRow(this.context);
                CountryChoice choice = choices.get(i);
                // Null items add no row, so the row count can be lower than the list size.
                if (choice != null) {
                    List<ChoiceOption> opts = choice.options;
                    int choiceId = choice.id;
                    String title = "";
                    // The id is the response code set by NoticeCarousel. Ids 1 to 4 pick a title
                    // string, for example id 3 shows jjaann. Any other id leaves the row title
                    // empty.
                    switch (choiceId) {
                        case 1:
                            title = ResourceHelper.getInstance()
                                    .getString(R.string.jjaamm);
                            break;
                        case 2:
                            title = ResourceHelper.getInstance()
                                    .getString(R.string.jjaakk);
                            break;
                        case 3:
                            title = ResourceHelper.getInstance()
                                    .getString(R.string.jjaann);
                            break;
                        case 4:
                            title = ResourceHelper.getInstance()
                                    .getString(R.string.jjaajj);
                            break;
                    }
                    // If the row's layout lacks any avatar or the title view, the row is still
                    // added, but blank.
                    if (row.avatars[0] != null
                            && row.avatars[1] != null
                            && row.avatars[2] != null
                            && row.titleText != null) {
                        row.titleText.setAppText(title);
                        if (opts != null && opts.size() > 0) {
                            // Fills at most three avatars. With five options only the first three
                            // are shown; with two options the third avatar keeps its initial
                            // state.
                            for (int n = 0; n < (opts.size() < 3 ? opts.size() : 3); n++) {
                                if (row.avatars[n] == null) {
                                    continue;
                                }
                                ChoiceOption opt = opts.get(n);
                                // A checked option loads with the HIVE_AVART scene and any other
                                // option with DEFAULT, both using the same fallback drawable.
                                if (opt.checked) {
                                    row.avatars[n].loadAvatar(opt.label, R.drawable.aawwtt, AvatarView
                                            .Scene.HIVE_AVART);
                                } else {
                                    row.avatars[n].loadAvatar(opt.label, R.drawable.aawwtt, AvatarView
                                            .Scene.DEFAULT);
                                }
                            }
                        }
                    }
                    flipper.addView(row);

                    // The icons and the panel title are reset for every item, so after the loop
                    // they reflect the last non-null item. A name that matches nothing keeps
                    // ffggkk on the left and ffggll on the right.
                    int leftResId = R.drawable.ffggkk;
                    if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        leftResId = R.drawable.ffggkk;
                    } else if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        leftResId = R.drawable.ffgggg;
                    } else if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        leftResId = R.drawable.ffggii;
                    }
                    leftIcon.setResourceId(leftResId);

                    int rightResId = R.drawable.ffggll;
                    if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        rightResId = R.drawable.ffggll;
                    } else if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        rightResId = R.drawable.ffgghh;
                    } else if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        rightResId = R.drawable.ffggjj;
                    }
                    rightIcon.setResourceId(rightResId);

                    // A name that matches none of the three strings is shown as it is.
                    String titleIdx = choice.name;
                    if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        titleIdx = ResourceHelper.getInstance()
                                .getString(R.string.jjaacc);
                    } else if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        titleIdx = ResourceHelper.getInstance()
                                .getString(R.string.jjaaaa);
                    } else if (TextUtils.equals(choice.name, StringDecoder.decode(
                            "", ""))) {
                        titleIdx = ResourceHelper.getInstance()
                                .getString(R.string.jjaadd);
                    }
                    titleText.setAppText(titleIdx);
                }
            }
        }

        // Mirrors the left icon horizontally in right-to-left layouts. Otherwise it resets the
        // rotation, so a view that was mirrored earlier does not stay flipped.
        if (LocaleHelper.isRtlLayout()) {
            leftIcon.setRotationY(180);
        } else {
            leftIcon.setRotationY(0);
        }
    }
}
