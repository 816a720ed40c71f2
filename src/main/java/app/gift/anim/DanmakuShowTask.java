/*
 * Builds one danmaku bubble view for a message, styles it by message type, and slides it across a
 * slot with a linear X animation. The bubble is inflated into the slot's container and starts at
 * the container's right edge. The travel distance and a randomly jittered speed from the manager's
 * config set its duration. A ViewTag on the view carries the message, the slot and a progress
 * fraction for the update and end listeners. The manager's shared timestamp spaces successive
 * start times by at least the configured interval.
 */
package app.gift.anim;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import com.tallavik.immsgmodel.MessageFlowHideBean;

import app.bridge2.FollowConstants;
import app.liveroom.NobilityManager.ColorTheme;
import app.drawable2.GradientPillDrawable;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import widget.IconView;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.StoragePaths;

import java.util.List;
import java.util.Random;

public class DanmakuShowTask implements Runnable {
    public final DanmakuManager owner;
    public final DanmakuMsgContent content;
    public final DanmakuManager.Slot slot;

    public DanmakuShowTask(DanmakuManager host, DanmakuMsgContent msg, DanmakuManager.Slot s) {
        owner = host;
        content = msg;
        slot = s;
    }

    @Override
    public void run() {
        DanmakuMsgContent data = content;
        DanmakuManager.Slot slot = this.slot;
        DanmakuManager host = owner;

        LayoutInflater inflater = (LayoutInflater) host.context.getSystemService(StringDecoder.decode("", ""));
        // Inflated against the slot's view with attachToRoot false, so it gets layout params from
        // that parent but is attached explicitly on the next step.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.llgg, slot.view, false);
        root.setOnClickListener(host.clickListener);
        slot.view.addView(root);

        AvatarView avatar = root.findViewById(R.id.aavvll);
        // NFT senders use the HIVE_AVART avatar scene; every other sender uses DEFAULT, with the
        // same placeholder drawable in both cases.
        if (data.isNft()) {
            avatar.loadAvatar(data.getUserLogoUrl(), R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
        } else {
            avatar.loadAvatar(data.getUserLogoUrl(), R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
        }
        LMTextView nameView = root.findViewById(R.id.aavvpp);
        IconView iconTop = root.findViewById(R.id.aavvnn);
        SafeImageView iconRight = root.findViewById(R.id.aavvqq);
        IconView iconLeft = root.findViewById(R.id.aavvss);
        SafeImageView bgImage = root.findViewById(R.id.bbrrmm);
        LabelImageView labelImage = root.findViewById(R.id.aavvkk);

        nameView.setAppText(data.getUserNickname());
        LMTextView danmakuView = root.findViewById(R.id.aavvoo);
        danmakuView.setTextColor(Color.WHITE);
        String message = data.getMessage();
        // Messages longer than config.getMode() characters are cut to the first getMode() - 3
        // characters before the helper builds the final text. For example, with getMode() 20, a
        // 25-character message passes its first 17 characters on. getMode() must be at least 3
        // here, or substring throws.
        if (!TextUtils.isEmpty(message) && message.length() > host.config.getMode()) {
            message = androidx.browser.trusted.p_2.b("", "",
                    new StringBuilder().append(message.substring(0, host.config.getMode() - 3)));
        }
        danmakuView.setText(message);
        // A measure with both specs 0 (UNSPECIFIED) gives the bubble its natural size before any
        // layout pass; getMeasuredWidth below relies on it.
        root.measure(0, 0);
        // Places the bubble just past the container's right edge, which is also where the animator
        // starts.
        root.setX(host.containerWidth);

        long roomId = data.getCommonData().roomId;
        // A negative roomId skips this block. Otherwise the id is narrowed to int for the icon,
        // and the room text view is set to an empty string.
        if (roomId >= 0) {
            IconView roomIcon = root.findViewById(R.id.jjnnmm);
            if (roomIcon != null) {
                FollowConstants.setIcon(roomIcon, (int) roomId);
            }
            LMTextView roomText = root.findViewById(R.id.jjnnnn);
            if (roomText != null) {
                roomText.setText("");
            }
        }
        View extraLayout = root.findViewById(R.id.jjnnll);
        // The type picks the name colour, the bubble background and which decorative views show.
        // Colours are ARGB ints, so -1 is opaque white, the same as Color.WHITE. Unknown types
        // fall to the final else branch.
        int type = data.getType();
        if (type == 1) {
            nameView.setTextColor(-1);
            danmakuView.setBackgroundResource(R.drawable.mmtt);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 2) {
            nameView.setTextColor(-1120353);
            danmakuView.setBackgroundResource(R.drawable.mmww);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.GONE);
            }

        } else if (type == 3) {
            nameView.setTextColor(-1120353);
            danmakuView.setBackgroundResource(R.drawable.mmxx);
            iconTop.setVisibility(View.VISIBLE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 4) {
            nameView.setTextColor(-1);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            danmakuView.setBackgroundResource(R.drawable.nnbb);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 5) {
            nameView.setTextColor(-1);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            danmakuView.setBackgroundResource(R.drawable.mmvv);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 175) {
            nameView.setTextColor(-1);
            danmakuView.setBackgroundResource(R.drawable.mmyy);
            iconTop.setVisibility(View.GONE);
            // iconRight takes a bundled drawable here, while type 176 loads it from a cached file
            // path.
            iconRight.loadResourceId(R.drawable.aawwgg);
            iconRight.setVisibility(View.VISIBLE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 176) {
            nameView.setTextColor(-38930);
            danmakuView.setBackgroundResource(R.drawable.mmzz);
            danmakuView.setTextColor(-38930);
            iconTop.setVisibility(View.GONE);
            iconRight.loadImage(StoragePaths.getCachePath(StringDecoder.decode("", "")), 0);
            iconRight.setVisibility(View.VISIBLE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 1401) {
            // The colour theme is built from colours carried by the message itself, so this type
            // has no fixed background resource.
            String startColor = data.getNameColor();
            String endColor = data.getBubbleFontColor();
            // A null bgColors list is passed to ColorTheme as a null array, not as an empty one.
            String[] gradient = data.getBgColors() == null ? null : data.getBgColors().toArray(new String[]{});
            ColorTheme colorTheme = new ColorTheme(startColor, endColor, gradient);
            nameView.setTextColor(colorTheme.startColor);
            // The text view is measured on its own, before layout, so the gradient pill is sized
            // to the text's natural width and height.
            danmakuView.measure(0, 0);
            List<Integer> list = colorTheme.colors;
            int width = danmakuView.getMeasuredWidth();
            int height = danmakuView.getMeasuredHeight();
            danmakuView.setBackground(new GradientPillDrawable(list, width, height));
            danmakuView.setTextColor(colorTheme.endColor);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 3003) {
            nameView.setTextColor(-15994881);
            iconTop.setVisibility(View.GONE);
            iconRight.loadResourceId(R.drawable.ffeekk);
            iconRight.setVisibility(View.VISIBLE);
            iconLeft.setImageResource(R.drawable.ffeemm);
            iconLeft.setVisibility(View.VISIBLE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            danmakuView.setBackgroundResource(R.drawable.nnaa);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 3020) {
            nameView.setTextColor(-1);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            danmakuView.setBackgroundResource(R.drawable.mmss);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 3030) {
            nameView.setTextColor(-4532);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            danmakuView.setBackgroundResource(R.drawable.mmqq);
            danmakuView.setTextColor(-6800);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 3040) {
            nameView.setTextColor(-1);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setImageResource(R.drawable.bbhhnn);
            iconLeft.setVisibility(View.VISIBLE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            danmakuView.setBackgroundResource(R.drawable.mmpp);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 3050) {
            nameView.setTextColor(-6040);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
            danmakuView.setBackgroundResource(R.drawable.mmrr);
            danmakuView.setTextColor(-6040);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else if (type == 3060) {
            nameView.setTextColor(-5181);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            // The only type that shows bgImage and labelImage, both loaded from cache paths.
            bgImage.setVisibility(View.VISIBLE);
            labelImage.setVisibility(View.VISIBLE);
            danmakuView.setTextColor(-7517170);
            labelImage.loadWithCallback(StoragePaths.getCachePath(StringDecoder.decode("", "")), 0, null);
            bgImage.loadImage(StoragePaths.getCachePath(StringDecoder.decode("", "")), 0);
            // Extra horizontal padding, 30dp at the start and 15dp at the end, makes room for the
            // label image drawn over the bubble.
            danmakuView.setPadding(DisplayUtils.dpToPx(30.0F), 0, DisplayUtils.dpToPx(15.0F), 0);
            danmakuView.setBackgroundResource(R.drawable.ccddaa);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        } else {
            nameView.setTextColor(-1);
            danmakuView.setBackgroundResource(R.drawable.mmtt);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            iconLeft.setVisibility(View.GONE);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }

        }
        MessageFlowHideBean flowHideBean = data.getCommonData().messageFlowHideBean;
        // A non-empty content overrides the type styling after it has been applied. It hides
        // extraLayout and all three icons, replaces the nickname with content, loads the avatar
        // from title and loads the label from subtitle. bgImage keeps the visibility set above.
        if (flowHideBean != null && !TextUtils.isEmpty(flowHideBean.content)) {
            // 弹幕伪装
            String logoUrl = flowHideBean.title;
            String subTitle = flowHideBean.subtitle;
            if (extraLayout != null) {
                extraLayout.setVisibility(View.GONE);
            }
            iconLeft.setVisibility(View.GONE);
            iconTop.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
            nameView.setAppText(flowHideBean.content);
            avatar.loadAvatar(logoUrl, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            labelImage.loadWithCallback(subTitle, Color.WHITE, null);
        }
        // Uses the width measured right after the text was set.
        int width = root.getMeasuredWidth();
        // The bubble travels at least one full container width plus its own width. For example,
        // with containerWidth 1080, offsetRatio 0.5 and width 400, max(1, 0.5) gives 1, so
        // distance is 1080 + 400 = 1480.
        int distance = (int) (host.containerWidth * Math.max(1, host.config.getOffsetRatio()));
        distance += width;
        // Uniform jitter in [-1, 1), scaled by config alpha below so bubbles move at slightly
        // different speeds.
        double deltaSpeed = 2 * (new Random().nextDouble() - 0.5);
        double speed = host.config.getSpeed();
        // Speed is in container widths per second, floored at 0.01 so duration stays finite. For
        // example, alpha 0.2, jitter 0.5 and speed 1 give 1.1.
        double vel = Math.max((1 + host.config.getAlpha() * deltaSpeed) * speed, 0.01);
        // Milliseconds equal distance in container widths divided by velocity. With the numbers
        // above, 1480 * 1000 / 1080 / 1.1 gives about 1245 ms.
        long duration = (long) (distance * 1000.0 / host.containerWidth / vel);
        // With the example numbers this is 400 + 540 = 940. The tag offset is then min(1, 940 /
        // 1480), about 0.635, the fraction of the path covered once the bubble plus the ratio gap
        // has moved that far.
        int leadingWidth = width + (int) (host.config.getOffsetRatio() * host.containerWidth);
        DanmakuManager.ViewTag tag = new DanmakuManager.ViewTag();
        tag.content = data;
        tag.slot = slot;
        tag.offset = Math.min(1.0f, leadingWidth * 1.0f / distance);
        root.setTag(tag);

        // The end X is containerWidth - distance, so the bubble's right edge finishes at
        // containerWidth * (1 - max(1, offsetRatio)). That is the container's left edge when the
        // ratio is at most 1, and further left otherwise.
        ObjectAnimator animator = ObjectAnimator.ofFloat(root, View.X, host.containerWidth, host.containerWidth - distance);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // Both listeners are built on the manager rather than on this view; they reach the bubble
        // through the animator and the tag.
        animator.addUpdateListener(new TagProgressListener(host));
        animator.addListener(new AnimEndListener(host));

        // host.timestamp holds the last scheduled start time on the elapsedRealtime clock. For
        // example, with timestamp 10000 and interval 500, a call at 10200 is delayed 300 ms and
        // timestamp becomes 10500. A call at 10600 starts at once and timestamp becomes 10600.
        long cur = SystemClock.elapsedRealtime();
        long end = host.timestamp + host.config.getDuration();
        if (cur < end) {
            animator.setStartDelay(end - cur);
            host.timestamp = end;
        } else {
            host.timestamp = cur;
        }
        animator.start();
    }
}
