/*
 * Displays a swipeable gallery of chat messages, each shown as a photo page or a video page.
 * Callers set the static config before launching. onCreate finishes at once if config is null, and
 * onDestroy clears both config and instanceRef, so each config serves a single launch. The list,
 * start index and indicator style come from config, and ImagePagerAdapter builds one fragment per
 * message. Page changes, gestures and swipes are handed to listener helpers that receive this
 * activity.
 */
package image.gallery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.chat4.ChatMessage;

import com.highlive.live.R;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.view.gallery.model.ImageBrowserConfig;
import com.hl.letter.view.gallery.view.CircleIndicator;
import com.hl.letter.view.gallery.view.LetterGestureView;
import com.hl.shortvideo.presenter.VidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import browser.GestureListener;
import browser.PageChangeListener;
import browser.SwipeListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.widget5.ControllablePager;

import util.strings.StringDecoder;

import base.BaseActivity;

import ui.window.WindowUtils;

public class ImageBrowserActivity extends BaseActivity {
    public static ImageBrowserConfig config;
    /**
     * Weak, so the static field does not keep a destroyed activity alive; it is set in onCreate
     * and cleared in onDestroy.
     */
    public static WeakReference<ImageBrowserActivity> instanceRef;

    public ControllablePager viewPager;
    public LetterGestureView gestureView;
    public ArrayList<ChatMessage> items;
    public ImageBrowserConfig.IndicatorType indicatorType;
    public CircleIndicator dotIndicator;
    public RelativeLayout counterContainer;
    public LMTextView numberText;
    public LinearLayout actionBar;
    public RelativeLayout backgroundView;
    public int startIndex;


	public Context context;

	@Override
    public boolean shouldOverrideAnim() {
        return false;
    }

    @Override
    public boolean shouldFinishWithAnim() {
        return false;
    }

    @Override
    public boolean shouldAnimateIn() {
        return false;
    }

    @Override
    public void onBackPressed() {
        this.backgroundView.setAlpha(0.0f);
        if (this.gestureView != null) {
            this.gestureView.animateExit(1.0f, 1.0f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().clearFlags(67108864);
        getWindow().setStatusBarColor(WindowUtils.applyAlpha(Color.BLACK, 112));
        setContentView(R.layout.eezz);
        // Set before the config check, so even an activity that finishes at once stays referenced
        // until onDestroy clears it.
        instanceRef = new WeakReference<ImageBrowserActivity>(this);
        this.context = this;

        if (config == null) {
            finish();
            return;
        }

        viewPager = findViewById(R.id.jjttxx);

        gestureView = findViewById(R.id.ffhhaa);
        backgroundView = findViewById(R.id.ggxxcc);
        counterContainer = findViewById(R.id.ggxxtt);
        dotIndicator = findViewById(R.id.aaiitt);
        numberText = findViewById(R.id.ffwwee);
        actionBar = findViewById(R.id.eerree);

        dotIndicator.setVisibility(View.GONE);
        numberText.setVisibility(View.GONE);
        actionBar.setVisibility(View.GONE);

        // config.imageList must be non-null, because its size decides whether the counter shows
        // and how many pages exist.
        this.items = config.imageList;
        this.startIndex = config.position;
        this.indicatorType = config.indicatorType;

        // A single item or an empty list hides the counter. Otherwise the number style shows the
        // 1-based position, a separator and the total: startIndex 2 with 5 items gives "3", the
        // separator, then "5". Any other style shows the dot indicator.
        if (items.size() <= 1) {
            counterContainer.setVisibility(View.GONE);
        } else {
            counterContainer.setVisibility(View.VISIBLE);
            counterContainer.setVisibility(View.VISIBLE);

            if (indicatorType == ImageBrowserConfig.IndicatorType.Indicator_Number) {
                numberText.setVisibility(View.VISIBLE);
                String numberString = String.valueOf(1 + startIndex) + StringDecoder.a("", "") + items.size();
                numberText.setAppText(numberString);
            } else {
                dotIndicator.setVisibility(View.VISIBLE);
            }
        }

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem comes after setAdapter so the pager has pages to jump to; startIndex is
        // config.position.
        viewPager.setCurrentItem(startIndex);
        dotIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        gestureView.setOnGestureListener(new GestureListener(this));
        gestureView.setOnSwipeListener(new SwipeListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instanceRef = null;
        config = null;
    }

    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * A state-saving pager adapter that reads the enclosing activity's items list, so items
         * must be set before setAdapter.
         */
        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only the four listed type codes are shown as photos; every other type is treated as
            // video and its content is parsed as VidInfo.
            ChatMessage item = items.get(position);
            int type = item.type;

            // These message types are shown as still images
            boolean isImage = (type == 5)
					|| (type == 1048581)
					|| (type == 1048592)
					|| (type == 1048595);

            if (!isImage) {
                VidInfo info = MessageJsonUtil.parseVidInfo(item.content);
                String videoUrl = info.videoUrl;
                String coverUrl = info.coverUrl;

                // For direction 0, local files replace the remote URLs when they exist on disk;
                // the cover path gets a decoded prefix, while the video path is used as is.
                if (item.direction == 0) {
                    File videoFile = new File(info.localVideoPath);
                    if (videoFile.exists()) {
                        videoUrl = info.localVideoPath;
                    }

                    File coverFile = new File(info.localCoverPath);
                    if (coverFile.exists()) {
                        coverUrl = StringDecoder.a("", "") +
                                info.localCoverPath;
                    }
                }

                VideoPlayerFragment fragment = new VideoPlayerFragment();

                Bundle args = new Bundle();
                args.putString(StringDecoder.a("", ""), videoUrl);
                args.putString(StringDecoder.a("", ""), coverUrl);
                fragment.setArguments(args);
                return fragment;
            } else {
                // If the content cannot be parsed into metaInfo, the image URL stays empty;
                // otherwise url is used, falling back to name when url is empty.
                String imageUrl = "";
                MessageJsonUtil.MetaInfo metaInfo = MessageJsonUtil.parseMetaInfo(item.content);
                if (metaInfo != null) {
                    imageUrl = TextUtils.isEmpty(metaInfo.url) ? metaInfo.name : metaInfo.url;
                }

                PhotoViewerFragment photoFragment = new PhotoViewerFragment();

                Bundle args = new Bundle();
                args.putString(StringDecoder.a("", ""), imageUrl);
                photoFragment.setArguments(args);
                return photoFragment;
            }
        }
    }
}
