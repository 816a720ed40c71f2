/*
 * Pages through a user's posters, each an image or a video, inside a ViewPager. bindPosters
 * replaces the data; instantiateItem inflates a page, loads the poster image and, for a video
 * item, builds a VideoView whose frame, cover and placeholder become the adapter's shared
 * current-video state. A self-rescheduling poll on the shared Handler swaps the placeholder for
 * the video frame once playback advances, and completion or pauseVideo removes that poll and shows
 * the cover again. destroyItem removes the page and releases the shared MediaPlayer for video
 * pages.
 */
package app.ui7;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import app.AppRuntime;
import app.feed.handlers.PlayerPreparedListener;
import app.feed.handlers.VideoErrorListener;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.config10.RemoteConfig;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import chat.ui2.ClickDispatcher;
import com.valnelor.video.chat.privatepaylive.ActionClickListener;
import nft.ui.NftDetailActivity;

import com.highlive.live.R;

import java.util.ArrayList;

public class PosterPagerAdapter extends PagerAdapter {

    public ArrayList<RoomInfo.PosterItem> posterItems = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public MediaController mediaController = null;
    public VideoView currentVideoView;
    public Handler handler = new Handler();
    public MediaPlayer mp = null;

    public boolean showEndHint;

    public View videoFrame;
    public View coverView;
    public View placeholderView;

    public int defaultImageRes = R.drawable.iiee;
    public Context context;

    public String userId;
    public String displayName;

    /**
     * Polls every 500 ms; it reschedules itself before checking, so it keeps running until
     * handler.removeCallbacks(runnable) is called. Once mp is playing past position 0 it hides the
     * placeholder and shows the video frame of whichever page last became the current video.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(runnable, 500);
            try {
                if (mp != null && mp.isPlaying() && mp.getCurrentPosition() > 0) {
                    placeholderView.setVisibility(View.GONE);
                    videoFrame.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /** The progress check that shows the video once it plays (callers post and remove it). */
    public final Runnable progressRunnable = runnable;

    public PosterPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The bounds check covers a list that bindPosters shrank after this page was built; image
        // pages and such stale positions stop here, and only video pages release the shared
        // player, which is nulled so the poll stops touching it.
        if (position >= posterItems.size() || posterItems.get(position).hasNoText) {
            return;
        }
        try {
            if (mp != null) {
                mp.release();
                mp = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return posterItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final RoomInfo.PosterItem posterItem = posterItems.get(position);
        View root = LayoutInflater.from(context).inflate(R.layout.ggnn, null);
        final LoadingImageView posterImageView = (LoadingImageView) root.findViewById(R.id.ddnnpp);
        // Every page, video or not, shows the poster image from linkUrl, with defaultImageRes
        // until it loads.
        posterImageView.loadWithCallback(posterItem.linkUrl, defaultImageRes, null);
        final View cover = root.findViewById(R.id.ddaauu);
        final View placeholder = root.findViewById(R.id.ddaavv);
        final View endHint = root.findViewById(R.id.bbrrxx);
        // True only when the item's own position field is 1, a user id is bound and the remote
        // flag is set; it is handed to the image click listener.
        final boolean enableAgentClick = posterItem.position == 1
                && !TextUtils.isEmpty(userId) && RemoteConfig.isBlockedFlag();
        ServerImageView left = root.findViewById(R.id.ddppss);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 103 when the bound user is the signed-in user and 201 otherwise.
                NftDetailActivity.start(context, userId, displayName, TextUtils.equals(userId, UserManager.instance.getUserId()) ? 103 : 201);
            }
        });

        // hasNoText false marks a video item, whose text field is used as the video path.
        if (!posterItem.hasNoText) {
            //如果是视频
            final VideoView mediaPlayer = new VideoView(AppRuntime.application);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mediaPlayer.setLayoutParams(params);
            final FrameLayout vc = (FrameLayout) root.findViewById(R.id.jjssww);

            vc.addView(mediaPlayer);
            cover.setVisibility(View.VISIBLE);
            mediaController = new MediaController(context);
            mediaController.setMediaPlayer(mediaPlayer);
            mediaController.setVisibility(View.GONE);
            mediaPlayer.setMediaController(mediaController);
            mediaPlayer.setVideoPath(posterItem.text);
            // On completion the frame is hidden, the cover shown and the poll removed, leaving the
            // page as it was before playback.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    vc.setVisibility(View.GONE);
                    cover.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(runnable);
                }
            });


            mediaPlayer.setOnErrorListener(new VideoErrorListener(this, mediaPlayer, vc, cover, placeholder));

            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            // Each video page built overwrites these shared fields, so pauseVideo and the poll act
            // on the latest one.
            currentVideoView = mediaPlayer;
            videoFrame = vc;
            coverView = cover;
            placeholderView = placeholder;
        }
        posterImageView.setOnClickListener(new ActionClickListener(this, enableAgentClick, posterItem, cover, placeholder));
        // The end hint appears only on the last page and only when showEndHint is set, e.g. four
        // posters with showEndHint true show it at position 3.
        endHint.setVisibility(position == posterItems.size() - 1 && showEndHint ? View.VISIBLE: View.GONE);
        endHint.setOnClickListener(new ClickDispatcher(this, 28));
        container.addView(root);
        return root;
    }

    /** Takes the user's posters (images and videos); the images are also listed for the preview. */
    public void bindPosters(ArrayList<RoomInfo.PosterItem> posters, boolean haveSendPoster, String userId, String name) {
        // Both lists are cleared first, so null posters leave the pager empty.
        posterItems.clear();
        imageUrls.clear();
        if (posters != null) {
            posterItems.addAll(posters);
            for (RoomInfo.PosterItem item : posters) {
                // imageUrls keeps only image items in poster order, e.g. [video, imageA, imageB]
                // gives [urlA, urlB].
                if (item.hasNoText) {
                    imageUrls.add(item.linkUrl);
                }
            }
        }
        showEndHint = haveSendPoster;
        this.userId = userId;
        this.displayName = name;
        notifyDataSetChanged();
    }

    /** Stops the playing poster video and shows its cover again. */
    public void pauseVideo() {
        // The poll is removed before pausing so it cannot show the video frame again after the
        // cover is restored.
        handler.removeCallbacks(runnable);
        if (currentVideoView != null && currentVideoView.isPlaying()) {
            currentVideoView.pause();
        }
        if (videoFrame != null) {
            videoFrame.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    /** The pager moved to another page: the video stops. */
    public void pauseVideo(int position) {
        // The position is not consulted; whichever video is current gets paused.
        pauseVideo();
    }
}
