/*
 * Computes a video view's measured size from the two MeasureSpecs a view receives. It uses the
 * video's pixel size, rotation, sample aspect ratio and a scale mode. Callers set the public
 * fields, call measure, then read measuredWidth and measuredHeight. Specs are swapped for 90 and
 * 270 degree rotation. The AT_MOST/AT_MOST case applies the scale mode. The EXACTLY cases keep the
 * video's aspect within the forced side.
 */
package player;

import android.view.View;
import android.view.View.MeasureSpec;

import java.lang.ref.WeakReference;

/**
 * 视频视图尺寸测量器。
 */
public final class VideoSizeMeasurer {

    private static final int SCALE_MODE_NONE = 0;

    private static final int SCALE_MODE_FILL_PARENT = 1;

    private static final int SCALE_MODE_MATCH_PARENT = 3;

    private static final int SCALE_MODE_16_9 = 4;

    private static final int SCALE_MODE_4_3 = 5;

    /**
     * 视频宽度(原始）
     */
    public int videoWidth;

    /**
     * 视频高度（原始）
     */
    public int videoHeight;

    /**
     * 视频旋转角度
     */
    public int rotation;

    /**
     * Sample aspect ratio as numerator and denominator; it is applied only when both are positive,
     * and only to the ratio used in the AT_MOST/AT_MOST case.
     */
    public int sarNum;

    public int sarDen;

    /**
     * Values without a named constant, such as 2, reach the default branches: the ratio comes from
     * the video size and the size is capped at the video's own dimensions.
     */
    public int scaleMode = SCALE_MODE_NONE;


    public int measuredWidth;

    public int measuredHeight;

    public VideoSizeMeasurer(final View host) {
        new WeakReference<>(host);
    }

    /**
     * 根据视频尺寸、旋转角度和缩放模式计算测量宽高。
     **/
    public void measure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSpec;
        final int heightSpec;
        // 旋转90/270度时交换宽高规格
        if (rotation == 90 || rotation == 270) {
            widthSpec = heightMeasureSpec;
            heightSpec = widthMeasureSpec;
        } else {
            widthSpec = widthMeasureSpec;
            heightSpec = heightMeasureSpec;
        }
        // getDefaultSize gives the video size under UNSPECIFIED and the spec size otherwise. These
        // values stand only when no branch below runs, which happens when one video dimension is
        // positive and the other is not, e.g. 0x480.
        int width = View.getDefaultSize(videoWidth, widthSpec);
        int height = View.getDefaultSize(videoHeight, heightSpec);

        int tempWidth = videoWidth;
        int tempHeight = videoHeight;
        // The 360x640 fallback applies only when both dimensions are non-positive.
        if (tempWidth <= 0 && tempHeight <= 0) {
            // 没有尺寸信息时，使用360P
            tempWidth = 360;
            tempHeight = 640;
        }

        // The encoded MeasureSpec ints themselves, mode bits included, are stored as the result
        // here, not their extracted sizes.
        if (scaleMode == SCALE_MODE_MATCH_PARENT) {
            // 直接使用传入的规格值
            width = widthSpec;
            height = heightSpec;
        } else if (tempWidth > 0 && tempHeight > 0) {
            final int widthSpecMode = MeasureSpec.getMode(widthSpec);
            final int widthSpecSize = MeasureSpec.getSize(widthSpec);
            final int heightSpecMode = MeasureSpec.getMode(heightSpec);
            final int heightSpecSize = MeasureSpec.getSize(heightSpec);

            if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                // 父容器暗示子视图的可用最大空间
                final float specRatio = (float) widthSpecSize / (float) heightSpecSize;
                float ratio;
                switch (scaleMode) {
                    case SCALE_MODE_16_9:
                        // For 90 or 270 degree rotation the fixed ratio is inverted, so 16:9
                        // becomes 0.5625.
                        ratio = (rotation == 90 || rotation == 270) ? (9f / 16f) : (16f / 9f);
                        break;

                    case SCALE_MODE_4_3:
                        ratio = (rotation == 90 || rotation == 270) ? (3f / 4f) : (4f / 3f);
                        break;

                    case SCALE_MODE_NONE:
                    default:
                        ratio = (float) tempWidth / (float) tempHeight;
                        // Example: a 720x576 video with SAR 16/15 gives 1.25 * 16 / 15 ≈ 1.333.
                        if (sarNum > 0 && sarDen > 0) {
                            ratio = ratio * sarNum / sarDen;
                        }
                        break;
                }

                // The video is wider than the space when its ratio exceeds the space's ratio.
                final boolean shouldBeWider = ratio > specRatio;

                // Example with space 1080x1920 and ratio 16/9 ≈ 1.778 > 0.5625: fit mode gives
                // 1080x607, and FILL_PARENT gives 3413x1920.
                switch (scaleMode) {
                    case SCALE_MODE_FILL_PARENT:
                        // 填满可用空间，超出的一边由外部裁剪
                        if (shouldBeWider) {
                            width = (int) (heightSpecSize * ratio);
                            height = heightSpecSize;
                        } else {
                            width = widthSpecSize;
                            height = (int) (widthSpecSize / ratio);
                        }
                        break;

                    case SCALE_MODE_NONE:
                    case SCALE_MODE_16_9:
                    case SCALE_MODE_4_3:
                        // 按比例完整显示在可用空间内
                        if (shouldBeWider) {
                            width = widthSpecSize;
                            height = (int) (widthSpecSize / ratio);
                        } else {
                            width = (int) (heightSpecSize * ratio);
                            height = heightSpecSize;
                        }
                        break;

                    default:
                        // 不超过视频原始尺寸
                        if (shouldBeWider) {
                            // Example: a 640x360 video in 1080x1920 space stays at 640x360,
                            // because the width is capped at the video's width.
                            width = Math.min(tempWidth, widthSpecSize);
                            height = (int) (width / ratio);
                        } else {
                            height = Math.min(tempHeight, heightSpecSize);
                            width = (int) (height * ratio);
                        }
                        break;
                }

            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // 父容器强制规格，按视频比例缩小其中一边
                width = widthSpecSize;
                height = heightSpecSize;
                // Cross-multiplying compares aspect ratios without division. Example: 1920x1080
                // video in exactly 1080x1080 gives 2,073,600 > 1,166,400, so height becomes
                // 1,166,400 / 1920 = 607 and width stays 1080.
                final int widthProduct = tempWidth * heightSpecSize;
                final int heightProduct = widthSpecSize * tempHeight;
                if (widthProduct < heightProduct) {
                    width = widthProduct / tempHeight;
                } else if (widthProduct > heightProduct) {
                    height = heightProduct / tempWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // 父容器强制宽度，只有可能内部缩小
                int tmpHeight = tempHeight * widthSpecSize / tempWidth;
                // Height follows the video aspect: 1920x1080 at width 1080 gives 1080*1080/1920 =
                // 607. An AT_MOST cap then overrides it without adjusting width.
                if (heightSpecMode == MeasureSpec.AT_MOST && tmpHeight > heightSpecSize) {
                    // 缩小模式：允许子视图的大小小于父容器
                    tmpHeight = heightSpecSize;
                }
                height = tmpHeight;
                width = widthSpecSize;
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // 父容器强制高度，只有可能内部缩小
                int tmpWidth = tempWidth * heightSpecSize / tempHeight;
                // Width follows the video aspect from the forced height, then is capped by an
                // AT_MOST width without adjusting height.
                if (widthSpecMode == MeasureSpec.AT_MOST && tmpWidth > widthSpecSize) {
                    // 缩小模式：允许子视图的大小小于父容器
                    tmpWidth = widthSpecSize;
                }
                width = tmpWidth;
                height = heightSpecSize;
            } else {
                // 宽高可自由变化
                int tmpWidth;
                int tmpHeight;
                // Height is shrunk first, then width. The second step recomputes height from the
                // original size, so the width cap wins. Example: 1920x1080 in AT_MOST 1080x1920
                // keeps height 1080, then width 1080 gives height 1080*1080/1920 = 607.
                if (heightSpecMode == MeasureSpec.AT_MOST && tempHeight > heightSpecSize) {
                    // 缩小模式，高度为优先缩小到指定尺寸
                    tmpHeight = heightSpecSize;
                    tmpWidth = tempWidth * tmpHeight / tempHeight;
                } else {
                    // 自然增长模式
                    tmpHeight = tempHeight;
                    tmpWidth = tempWidth;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && tmpWidth > widthSpecSize) {
                    // 缩小模式，宽度为优先缩小到指定尺寸
                    tmpWidth = widthSpecSize;
                    tmpHeight = tempHeight * tmpWidth / tempWidth;
                }
                width = tmpWidth;
                height = tmpHeight;
            }
        }

        // Results are exposed only through these fields; measure does not set any view's
        // dimensions itself.
        measuredWidth = width;
        measuredHeight = height;
    }

}
