/*
 * Shows a strip of thumbnail images in a horizontal RecyclerView with a SeekBar over it, plus
 * optional colored blocks, all stacked in one FrameLayout. init inflates the layout and binds a
 * ScreenShotAdapter to the shared screenShotPaths list, so later edits to that list become the
 * adapter's data. setScreenShotList resamples the caller's paths into ten slots and sizes the
 * list, seek bar and thumb for the current seekBarType. It then passes the slot size to the
 * adapter before refreshing it. addThumbView and setReverse add views behind the seek bar, and
 * each call brings the seek bar back to the front.
 */
package app.seekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.format.TextHelper;
import recording.RecordOptions;
import util.strings.StringDecoder;
import app.ui.UIHelper;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 带截图小图列表的进度条
 */
public class ScreenShotSeekBarView extends FrameLayout {

    public Context context;
    public SeekBar seekBar;
    public RecyclerView screenShotList;
    public BitmapSafeImageView reverseView;//倒播进度条

    /**
     * Holds every block added by addThumbView, in the order they were added.
     */
    public List<BitmapSafeImageView> colorViews = new ArrayList<>();

    //进度条样式: 1--长度固定，小图填充；2--高度固定；小图长度填充
    public int seekBarType = 1;

    //小图条目数量
    private static final int PLUS_IMG_COUNT = 10;

    //时长
    public long durationMs = 10 * 1000l;

    public ScreenShotAdapter adapter;

    //小图
    public List<String> screenShotPaths = new ArrayList<>();

    /**
     * Draws three random channels from 0 to 255 and writes each as uppercase hex, for example 10
     * becomes "A" and 200 becomes "C8". Any one-character channel gets a prefix so that each part
     * has two characters before they are joined. The joined string goes to Color.parseColor, and
     * if parsing throws, a second fixed string is parsed instead.
     */
    private int getRandomColor() {
        Random random = new Random();
        String StrRed = Integer.toHexString(random.nextInt(256)).toUpperCase();
        if (StrRed.length() == 1) {
            StrRed = StringDecoder.a("","") + StrRed;
        }
        String StrGreen = Integer.toHexString(random.nextInt(256)).toUpperCase();
        if (StrGreen.length() == 1) {
            StrGreen = StringDecoder.a("","") + StrGreen;
        }
        String StrBlue = Integer.toHexString(random.nextInt(256)).toUpperCase();
        if (StrBlue.length() == 1) {
            StrBlue = StringDecoder.a("","") + StrBlue;
        }

        String ColorStr = StringDecoder.a("","") + StrRed + StrGreen + StrBlue;
        int color = 0;
        try {
            color = Color.parseColor(ColorStr);
        } catch (Exception e) {
            e.printStackTrace();
            ColorStr = StringDecoder.a("","");
            color = Color.parseColor(ColorStr);
        }
        return color;
    }

    /**
     * 添加单个色块View
     */
    public void addThumbView(RecordOptions options, boolean measureProp) {
        // With measureProp true, the geometry is measured from the current layout and written into
        // options, so the view must already be laid out. With false, the values already stored in
        // options are reused, as addThumbViews does.
        if (measureProp) {
            int width = getWidth() - getPaddingStart() - getPaddingEnd();
            // The block width is the inner width scaled by endTime / durationMs, for example 1000
            // * 2500 / 10000 = 250 px.
            int imageWidth = (int) ((width * options.endTime) / durationMs);
            int imageHeight = screenShotList.getHeight();
            int thumbLeft = seekBar.getThumb().getBounds().left;
            int thumbRight = seekBar.getThumb().getBounds().right;
            int progressPaddingStart = seekBar.getPaddingStart();
            int progressThumbPadding = getPaddingStart();
            // The block starts at the horizontal center of the thumb's bounds, for example left 40
            // and right 60 give 50.
            int changePositionX = (thumbLeft + thumbRight) / 2;
            int color = getRandomColor();
            // The results are stored back into options: bitrate carries the start margin and fps
            // carries the color, and the block built below reads them from there.
            options.width = imageWidth;
            options.height = imageHeight;
            options.bitrate = changePositionX;
            options.fps = color;
        }
        BitmapSafeImageView imageView = new BitmapSafeImageView(context);
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = options.width;
        params.height = options.height;
        params.setMarginStart(options.bitrate);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);

        imageView.setBackgroundColor(options.fps);
        addView(imageView);
        // Added views draw above earlier children, so this keeps the seek bar above the new block
        // and able to take touches.
        seekBar.bringToFront();

        colorViews.add(imageView);
    }

    public ScreenShotSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreenShotSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation has to come before the findViewById calls. The adapter receives the
     * screenShotPaths reference itself, which ties it to setScreenShotList.
     */
    public final void init(Context context1) {
        context = context1;
        inflate(context, R.layout.bblloo, this);
        setMinimumHeight(DisplayUtils.dpToPx(50f));
        seekBar = findViewById(R.id.hhffee);
        screenShotList = findViewById(R.id.eennbb);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        screenShotList.setLayoutManager(manager);
        adapter = new ScreenShotAdapter(context, screenShotPaths);
        screenShotList.setAdapter(adapter);
    }

    /**
     * 批量添加色块View
     */
    public void addThumbViews(List<RecordOptions> list) {
        // Each options entry must already carry width, height, bitrate and fps, because nothing is
        // measured on this path.
        for (RecordOptions options : list) {
            addThumbView(options, false);
        }
    }

    /**
     * 获取进度
     */
    public float getPercentage() {
        // For example, progress 30 of max 100 gives 0.3. If max is 0, the float division yields
        // NaN or infinity rather than throwing.
        return (float) seekBar.getProgress() / (float) seekBar.getMax();
    }

    public RecyclerView getScreenShotList() {
        return screenShotList;
    }

    public List<String> getScreenShotPaths() {
        return screenShotPaths;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * 设置时长
     */
    public void setDurationMs(long durationMs) {
        // Zero is ignored, so the previous duration stays and addThumbView never divides by zero
        // because of this setter.
        if (durationMs != 0) {
            this.durationMs = durationMs;
        }
    }

    /**
     * 设置开关
     */
    public void setReverse(boolean onOff) {
        // reverseView is created only on the first call that turns it on. Later calls only toggle
        // its visibility, and turning it off hides the view but keeps it for reuse.
        int width = (int) UIHelper.screenWidth;
        if (onOff) {
            //打开
            if (reverseView != null) {
                reverseView.setVisibility(View.VISIBLE);
            } else {
                //创建view
                reverseView = new BitmapSafeImageView(context);
                FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // It is inset by 13dp at the start and is 26dp narrower than the screen, which
                // matches the thumbnail list placement used for type 1.
                params.width = width - DisplayUtils.dpToPx(26f);
                params.setMargins(DisplayUtils.dpToPx(13f), 0, 0, 0);
                params.setMarginStart(DisplayUtils.dpToPx(13f));
                params.setMarginEnd(0);
                params.gravity = Gravity.CENTER_VERTICAL;
                reverseView.setLayoutParams(params);
                reverseView.setBackgroundColor(Color.parseColor(StringDecoder.a("","")));
                addView(reverseView);
                seekBar.bringToFront();
            }
        } else {
            //关闭
            if (reverseView != null && reverseView.getVisibility() == View.VISIBLE) {
                reverseView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 外部传入原小图小图集合
     */
    public void setScreenShotList(List<String> screenShotList) {
        // A null or empty input returns early and leaves the existing paths and layout untouched.
        if (screenShotList == null || screenShotList.size() == 0) return;

        String videoPath = null;
        screenShotPaths.clear();
        // Slot i reads source index i / deta, which is i * size / 10. For example, 4 paths give
        // deta 2.5 and the indexes 0,0,0,1,1,2,2,2,3,3. With 20 paths, every other path is used.
        float deta = (float) PLUS_IMG_COUNT / (float) screenShotList.size();
        int x;

        for (int i = 0; i < PLUS_IMG_COUNT; i++) {
            x = (int) (i / deta);
            // If the index ever falls outside the list, the slot repeats the previous path.
            if (x < screenShotList.size()) {
                videoPath = screenShotList.get(x);
            }
            screenShotPaths.add(videoPath);
        }

        if (screenShotPaths != null) {
            // After the loop this is always 10.
            int screenShotCount = screenShotPaths.size();
            int videoWidth = (int) UIHelper.screenWidth;

            int width = 0; //小图的宽
            int height = 0; //小图的高

            // The view's layout params must be MarginLayoutParams, otherwise this cast fails.
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            // The usable width is the screen width minus this view's own margins and padding.
            videoWidth = videoWidth - params.leftMargin - params.rightMargin - getPaddingStart() - getPaddingEnd();

            if (seekBarType == 1) {
                //长度固定，条目长度填充
                width = TextHelper.computeIndex(26f, videoWidth, screenShotCount);
                // Thumbnails use a 3:4 width-to-height ratio, for example width 90 gives height
                // 120.
                height = width * 4 / 3;

                FrameLayout.LayoutParams recordListParams = (FrameLayout.LayoutParams) this.screenShotList.getLayoutParams();
                recordListParams.height = height;
                recordListParams.width = videoWidth - DisplayUtils.dpToPx(26f);
                recordListParams.setMargins(DisplayUtils.dpToPx(13f), 0, 0, 0);
                recordListParams.setMarginStart(DisplayUtils.dpToPx(13f));
                recordListParams.setMarginEnd(0);
                this.screenShotList.setLayoutParams(recordListParams);

                ViewGroup.LayoutParams seekBarParams = seekBar.getLayoutParams();
                seekBarParams.height = height;
                // The seek bar spans the full screen width, while the list is inset by 13dp on
                // each side.
                seekBarParams.width = (int) UIHelper.screenWidth;
                seekBar.setLayoutParams(seekBarParams);

            } else if (seekBarType == 2) {
                //高度固定，长度填充
                width = videoWidth / screenShotCount;
                height = width * 4 / 3;

                // This padding is applied after the width was already measured, so it only affects
                // later calls.
                setPaddingRelative(DisplayUtils.dpToPx(10f), 0, DisplayUtils.dpToPx(10f), 0);
                FrameLayout.LayoutParams recordListParams = (FrameLayout.LayoutParams) this.screenShotList.getLayoutParams();
                recordListParams.height = height;
                this.screenShotList.setLayoutParams(recordListParams);

                ViewGroup.LayoutParams seekBarParams = seekBar.getLayoutParams();
                seekBarParams.height = height;
                seekBar.setLayoutParams(seekBarParams);
            }

            ResourceHelper helper = ResourceHelper.getInstance();
            if (seekBarType == 2) {
                // Both thumb drawables must be GradientDrawable for the cast and setSize to work.
                // Type 2 gets a thumb the size of one thumbnail, type 1 gets a bar 7dp wide and as
                // tall as the list, and any other type leaves the thumb unchanged.
                Drawable thumb = helper.getDrawable(R.drawable.eeuuqq);
                ((GradientDrawable) thumb).setSize(width, height);
                seekBar.setThumb(thumb);
            } else if (seekBarType == 1) {
                Drawable thumb = helper.getDrawable(R.drawable.eeuurr);
                ((GradientDrawable) thumb).setSize(DisplayUtils.dpToPx(7f), height);
                seekBar.setThumb(thumb);
            }

            // These sizes are applied only when a ViewHolder is constructed, so they need to be
            // set before holders exist to take effect.
            adapter.thumbWidth = width;
            adapter.thumbHeight = height;
            adapter.notifyDataSetChanged();
        }
    }

    public void setSeekBarType(int seekBarType) {
        this.seekBarType = seekBarType;
    }

    public static class ScreenShotAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<String> paths = new ArrayList<>();

        public int thumbWidth;
        public int thumbHeight;

        public ScreenShotAdapter(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout is inflated without a parent, and the holder then sets its image
            // size explicitly.
            View view = LayoutInflater.from(context).inflate(R.layout.aassll, null);
            ScreenShotViewHolder holder = new ScreenShotViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScreenShotViewHolder screenShotViewHolder = (ScreenShotViewHolder) holder;
            String imagePath = paths.get(position);
            // A path that does not start with the expected prefix string has it prepended before
            // loading.
            if (!imagePath.startsWith(StringDecoder.a("",""))) {
                imagePath = StringDecoder.a("","") + imagePath;
            }
            screenShotViewHolder.thumbImage.loadWithCallback(imagePath, R.drawable.aawwjj, null);
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        /**
         * This is an inner, non-static class so it can read the enclosing adapter's thumbWidth and
         * thumbHeight at construction time.
         */
        public class ScreenShotViewHolder extends RecyclerView.ViewHolder {

            public LoadingImageView thumbImage;

            public ScreenShotViewHolder(View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.ccyyss);
                ViewGroup.LayoutParams params = thumbImage.getLayoutParams();
                params.width = thumbWidth;
                params.height = thumbHeight;
                thumbImage.setLayoutParams(params);
            }
        }
    }

}
