/*
 * Shows a full-screen profile-share dialog built from the RoomInfo in the fragment arguments.
 * onCreateView reads that RoomInfo, places a ShareTargetFragment child in a container and fills
 * the avatar, text and count views and one coloured pill per tag. With no RoomInfo it dismisses at
 * once and returns the bare layout. onStart then sets the window background and makes the window
 * fill the screen. Any key event closes the dialog, while taps outside it do not.
 */
package com.hl.user.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog3.RoundTextView;
import app.live.ui3.ShareTargetFragment;
import app.net3.RoomInfo;
import app.widget5.BitmapSafeImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.user.hostTag.model.TagModel;

import app.dialog10.ShareDialogDismissListener;

import java.util.List;

import util.strings.StringDecoder;

import app.bridge2.FollowConstants;

import app.format2.UiHelper;

import app.util8.DisplayUtils;

public class OtherShareFragmentDialog extends DialogFragment {
    public View rootView;
    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView descriptionView;
    public TextView priceView;
    public TextView coinView;
    public LinearLayout tagContainer;
    public ShareTargetFragment contentFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(true);
        // Outside taps are ignored, so the key listener below and the close button are the ways to
        // close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // This runs for every key and every action, down and up alike, so the first key
                // event of any kind dismisses the dialog.
                dialog.dismiss();
                // Returning false leaves the event unconsumed, so the dialog's default key
                // handling still runs after the dismiss.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom theme is applied in onCreate because setStyle only takes effect before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.kkqq);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bbqqqq, container, false);
        // getArguments() must be non-null here; getParcelable returns null when the key is
        // missing, which leads to the dismiss branch.
        RoomInfo roomInfo = getArguments().getParcelable(StringDecoder.decode("", ""));
        if (roomInfo != null) {
            contentFragment = new ShareTargetFragment();
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode("", ""), roomInfo.locationText);
            args.putString(StringDecoder.decode("", ""), roomInfo.nickname);
            contentFragment.setArguments(args);
            // commitAllowingStateLoss lets the child transaction go through even after state has
            // been saved; the replacement may then be lost if the fragment is restored.
            getChildFragmentManager().beginTransaction().replace(R.id.ffxxnn, contentFragment).commitAllowingStateLoss();

            // These fields are assigned only in this branch, so they stay null when the dialog
            // dismisses for lack of room info.
            avatarView = (SimpleDraweeView) rootView.findViewById(R.id.ffxxss);
            nameView = (TextView) rootView.findViewById(R.id.ffxxtt);
            descriptionView = (TextView) rootView.findViewById(R.id.ffxxuu);
            priceView = (TextView) rootView.findViewById(R.id.ffxxqq);
            coinView = (TextView) rootView.findViewById(R.id.ffxxrr);
            tagContainer = (LinearLayout) rootView.findViewById(R.id.ffxxvv);

            TextView followButton = (TextView) rootView.findViewById(R.id.ffxxpp);
            BitmapSafeImageView closeButton = (BitmapSafeImageView) rootView.findViewById(R.id.ffxxoo);
            avatarView.setImageURI(roomInfo.nickname);
            descriptionView.setText(roomInfo.sign);
            coinView.setText(FollowConstants.formatCount(roomInfo.winCount));
            priceView.setText(FollowConstants.formatCount(roomInfo.consumeCount));
            UiHelper.appendToView(new StringBuilder().append(StringDecoder.decode("", "")), roomInfo.shopUrl, nameView);
            List<TagModel> tagModels = roomInfo.tagModels;
            // With a null or empty tag list the tag container keeps whatever the layout gives it.
            if (tagModels !=null && tagModels.size() >0){
                for (int n = 0; n < tagModels.size(); n++) {
                    RoundTextView tagView = new RoundTextView(getContext(), null);
                    tagView.setAppText(tagModels.get(n).tagId);
                    // The tag colour is a decoded prefix joined with the tag's text.
                    // Color.parseColor throws IllegalArgumentException if the result is not a
                    // colour string it accepts, which aborts onCreateView.
                    int backgroundColor = Color.parseColor(StringDecoder.decode("", "") + tagModels.get(n).text);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(backgroundColor);
                    // A radius of 90 px rounds both ends fully on any tag no taller than 180 px,
                    // giving a pill shape.
                    drawable.setCornerRadius(90);
                    tagView.setBackground(drawable);
                    // The padding is 8 dp at start and end, 2 dp on top and 4 dp at the bottom,
                    // all converted to pixels.
                    tagView.setPaddingRelative(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(4)
                    );
                    // The single-argument setTextSize uses sp units, so the tag text follows the
                    // user's font scale.
                    tagView.setTextSize(12);
                    tagView.setTextColor(Color.WHITE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(DisplayUtils.dpToPx(6), 0, DisplayUtils.dpToPx(6), 0);
                    // Start and end margins take precedence over left and right when layout
                    // direction is resolved. Both are 6 dp here, so two neighbouring tags sit 12
                    // dp apart in either direction.
                    lp.setMarginStart(DisplayUtils.dpToPx(6));
                    lp.setMarginEnd(DisplayUtils.dpToPx(6));
                    tagView.setLayoutParams(lp);
                    tagContainer.addView(tagView);
                }
            }
            closeButton.setOnClickListener(new ShareDialogDismissListener(this));
        } else {
            // Dismissing inside onCreateView still returns the inflated root, so the child
            // fragment is never added and no views are bound.
            dismiss();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The window background comes from a decoded colour string and is parsed with the same
            // Color.parseColor rules as the tags.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode("", ""))));
            window.setGravity(Gravity.CENTER);
            // Clearing the decor view's padding lets the content reach the screen edges once the
            // size below is applied.
            window.getDecorView().setPaddingRelative(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            // A value of -1 equals MATCH_PARENT, so the dialog window covers the whole screen in
            // both directions.
            params.width = -1;
            params.height = -1;
            window.setAttributes(params);
        }
    }
}
