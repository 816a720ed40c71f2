package sticker3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.highlive.live.R;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

/**
 * A sticker cell that stacks five children. Adding them in order puts the base background lowest
 * and the status icon on top. onMeasure gives each child a fixed size read from dimension
 * resources. onLayout centres the base-relative children on the base view and pins the status icon
 * to the cell's bottom-right corner. setStatus switches visibility and alpha for status codes 1 to
 * 5. setDownloadProgress feeds the bar shown in status 4. setupView binds a StickerModel and loads
 * its preview.
 */
public class StickerItemView2 extends ViewGroup {

    public Context context = null;
    public View baseView = null;
    public View ringView = null;
    public LoadingImageView imageView = null;
    public BitmapSafeImageView statusView = null;
    public CircularProgressView progressView = null;

    public StickerModel sticker = null;
    /**
     * One of the codes handled by setStatus; it starts at 1, the plain state.
     */
    public byte status = 1;

    /**
     * Sizes read once in the constructor and used only by onMeasure.
     */
    public float itemSize = 0.0f;
    public float imageSize = 0.0f;
    public float statusSize = 0.0f;
    public float progressWidth = 0.0f;
    public float progressHeight = 0.0f;

    public StickerItemView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With a null context, no children are created and the sizes stay zero.
        if (this.context == null) return;

        ResourceHelper res_helper = ResourceHelper.getInstance();
        this.itemSize    = res_helper.getDimension2(R.dimen.xxnn);
        res_helper.getDimension2(R.dimen.xxkk);
        this.imageSize   = res_helper.getDimension2(R.dimen.xxff);
        this.statusSize = res_helper.getDimension2(R.dimen.vvhh);
        this.progressWidth = res_helper.getDimension2(R.dimen.wwww);
        this.progressHeight = res_helper.getDimension2(R.dimen.wwmm);

        baseView = new View(this.context);
        baseView.setBackgroundResource(R.drawable.aaeemm);
        baseView.setVisibility(View.INVISIBLE); // 默认隐藏该view
        this.addView(baseView);

        ringView = new View(this.context);
        ringView.setBackgroundResource(R.drawable.aaeell);
        this.addView(ringView);

        imageView = new LoadingImageView(this.context, null);
        this.addView(imageView);

        progressView = new CircularProgressView(this.context, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) ResourceHelper.getInstance().getDimension2(R.dimen.wwww), (int) ResourceHelper.getInstance().getDimension2(R.dimen.wwmm));

        // Added after the image so the bar draws over the dimmed sticker.
        this.addView(progressView, lp);

        statusView = new BitmapSafeImageView(this.context);
        this.addView(statusView);

        // Applies the plain state: no icon, no bar and an invisible base.
        this.setStatus((byte) 1);
    }

    public StickerModel getData() {
        return sticker;
    }

    public byte getStatus() {
        return status;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        final int w_base = baseView.getMeasuredWidth();
        final int h_base = baseView.getMeasuredHeight();
        // 在base view布局
        baseView.layout(0, 0, w_base, h_base);

        final int w = ringView.getMeasuredWidth();
        final int h = ringView.getMeasuredHeight();
        // Centres the ring on the base view. Example: base 60 and ring 48 give an offset of 6 on
        // each side.
        final int left = (w_base - w) / 2;
        final int top = (h_base - h) / 2;
        ringView.layout(left, top, left+w, top+h);

        final int w_image = imageView.getMeasuredWidth();
        final int h_image = imageView.getMeasuredHeight();
        int left_image = (w_base - w_image) / 2;
        int top_image = (h_base - w_image) / 2;
        imageView.layout(left_image, top_image, left_image+w_image, left_image+h_image);

        // 进度条
        if (progressView.getVisibility() != View.GONE) {
            final int w_progress = progressView.getMeasuredWidth();
            final int h_progress = progressView.getMeasuredHeight();
            left_image = (w_base - w_progress) / 2;
            top_image = (h_base - h_progress) / 2;
            progressView.layout(left_image, top_image, left_image+w_progress, top_image+h_progress);
        }

        if (statusView.getVisibility() != View.GONE) {
            final int w_image2 = statusView.getMeasuredWidth();
            final int h_image2 = statusView.getMeasuredHeight();
            // Anchored to the whole cell's measured size, not the base view's. If the cell is
            // larger than itemSize, the icon sits at the cell's corner.
            left_image = width - w_image2;
            top_image = height - h_image2;
            statusView.layout(left_image, top_image, left_image + w_image2, top_image + h_image2);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int scaleX = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        final int scaleY = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        final int max = Math.max(getSuggestedMinimumHeight(), height);

        final int w_base = (int)itemSize;
        final int h_base = (int)itemSize;
        // 测量base view
        measureChild(baseView, MeasureSpec.makeMeasureSpec(w_base, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h_base, scaleY));

        final int w = (int)this.imageSize;
        final int h = (int)this.imageSize;
        measureChild(ringView, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, scaleY));
        measureChild(imageView, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, scaleY));

        final int w_progress = (int)progressWidth;
        final int h_progress = (int)progressHeight;
        measureChild(progressView, MeasureSpec.makeMeasureSpec(w_progress, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h_progress, MeasureSpec.EXACTLY));

        final int w_other = (int)this.statusSize;
        final int h_other = (int)this.statusSize;
        measureChild(statusView, MeasureSpec.makeMeasureSpec(w_other, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h_other, scaleY));

        // Outside EXACTLY mode, both sides use the height-based max. Example: width AT_MOST 300
        // and height AT_MOST 80, with no minimum, measure as 80 by 80.
        setMeasuredDimension((View.MeasureSpec.EXACTLY == scaleX ? width : max),
                (View.MeasureSpec.EXACTLY == scaleY ? height : max));
    }

    public void setDownloadProgress(float value) {
        progressView.setProgress(value);
    }

    public void setStatus(byte status) {
        this.status = status;
        // Every case sets all the views it touches, so no state leaks from the previous one. Codes
        // 2 and 3 differ only in the icon. Code 4 dims the ring and image to 40% under the bar.
        // Code 5 shows the base view. Other values are stored but change nothing on screen.
        switch (this.status) {
            case 1:
                statusView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                baseView.setVisibility(View.INVISIBLE); // 隐藏该view
                ringView.setAlpha(1.0f);
                imageView.setAlpha(1.0f);
                break;

            case 2:
                statusView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                baseView.setVisibility(View.INVISIBLE); // 隐藏该view
                statusView.setImageResource(R.mipmap.aapp);
                ringView.setAlpha(1.0f);
                imageView.setAlpha(1.0f);
                break;

            case 3:
                statusView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                baseView.setVisibility(View.INVISIBLE); // 隐藏该view
                statusView.setImageResource(R.mipmap.aaqq);
                ringView.setAlpha(1.0f);
                imageView.setAlpha(1.0f);
                break;

            case 4:
                statusView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE); // 显示进度条
                baseView.setVisibility(View.INVISIBLE); //隐藏该view
                ringView.setAlpha(0.4f);
                imageView.setAlpha(0.4f);
                break;

            case 5:
                statusView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                baseView.setVisibility(View.VISIBLE); //显示该view
                ringView.setAlpha(1.0f);
                imageView.setAlpha(1.0f);
                break;

            default:
                break;
        }
    }

    public void setupView(StickerModel data) {
        // A null model is ignored, and the previously bound sticker stays.
        if (data == null) return;

        sticker = data;
        String ids = StringDecoder.decode("", "");
        // The comparison string comes from the same decode call that builds
        // StickerModel.ID_CLOSE_ICON. A match shows a fixed local image. Any other id loads from
        // the bitmap path, with a placeholder drawable.
        if (ids.equals(data.id)) {
            imageView.setResourceId(R.mipmap.aass);
        } else {
            imageView.loadWithCallback(data.getBitmapPath(), R.drawable.eevvdd, null);
        }
    }


}
