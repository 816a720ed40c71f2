/*
 * Holds the mutable state of one timed transition: scale, pan, aspect ratios, show and hide times,
 * the direction derived from them, four layout rectangles and a progress callback. The static
 * block sets HALF_SIZE to half the screen width and MIN_SIZE to a fifth of that, and MIN_SIZE is
 * also pan's starting value. getStatusText picks a cell of the 3 by 2 statusText table from scale
 * and direction.
 */
package transition;

import android.graphics.RectF;

public class AnimState {
    public int direction;
    public long showTime;
    public long hideTime;

    public float scale = 1F;
    /**
     * 0.5625 is 9/16. TimedAnimator.reset restores both ratios to this value.
     */
    public float aspectRatio = 0.5625F;
    public float defaultAspectRatio = 0.5625F;
    /**
     * MIN_SIZE is set by the static block before any instance exists, so pan never reads it as 0.
     */
    public float pan = AnimState.MIN_SIZE;
    public static final float HALF_SIZE;
    public static final float MIN_SIZE;

    static {
        app.util4.Strings.resolve("" ,"");
        app.AppRuntime.getContext();
        HALF_SIZE = app.util2.ChatUtils.getScreenWidth() * 1F / 2F;
        // For example, a screen width of 1080 gives a HALF_SIZE of 540 and a MIN_SIZE of 108.
        MIN_SIZE = HALF_SIZE * 0.2F;
    }

    /**
     * Arguments are left, top, right, bottom, so top is above bottom here. The gray pair spans -1
     * to 1 on both axes, the full pair spans 0 to 1, and reset writes the same values back.
     */
    public RectF srcLayoutGray = new RectF(-1F, 1F, 1F, -1F);
    public RectF dstLayoutGray = new RectF(-1F, 1F, 1F, -1F);
    public RectF srcLayoutFull = new RectF(0F, 1F, 1F, 0F);
    public RectF dstLayoutFull = new RectF(0F, 1F, 1F, 0F);

    public long animStart;
    public long pauseTime;

    public ProgressCallback progressCallback;
	
	public String[][] statusText = {
		{app.util4.Strings.resolve("" ,""), 
		app.util4.Strings.resolve("" ,"")},

		{app.util4.Strings.resolve("" ,""),
		app.util4.Strings.resolve("" ,"")},

		{app.util4.Strings.resolve("" ,""),
		app.util4.Strings.resolve("" ,"")}
	};

    // 根据缩放比例与方向返回对应的状态文本
    public String getStatusText(int layoutIndex, String playText, boolean isDataSource) {
        app.util4.Strings.resolve("" ,"");
        app.util4.Strings.resolve("" ,"");
        app.util4.Strings.resolve("" ,"");
        app.util4.Strings.resolve("" ,"");
        app.util4.Strings.resolve("" ,"");
        // layoutIndex must be 0 or 1, or the array lookup throws.
        String result = "";

        // Scale below 1 maps direction 0 to row 1 and direction 2 to row 2. Scale above 1 maps 0
        // to row 1 and 1 to row 0. Scale of exactly 1 maps 1 to row 0 and 2 to row 2. Any other
        // pair returns an empty string, for example scale 1 with direction 0.
        if (scale < 1) {
            app.util4.Strings.resolve("" ,"");
            switch (direction) {
                case 0:
                    result = statusText[1][layoutIndex];
                    break;
                case 2:
                    result = statusText[2][layoutIndex];
                    break;
            }
        }
        else if (scale > 1) {
            app.util4.Strings.resolve("" ,"");
            switch (direction) {
                case 0:
                    result = statusText[1][layoutIndex];
                    break;
                case 1:
                    result = statusText[0][layoutIndex];
                    break;
            }
        }
        else {
            app.util4.Strings.resolve("" ,"");
            switch (direction) {
                case 1:
                    result = statusText[0][layoutIndex];
                    break;
                case 2:
                    result = statusText[2][layoutIndex];
                    break;
            }
        }
        return result;
    }

    public int getDirection() {
        // A later showTime gives 2, a later hideTime gives 1 and equal times give 0. For example,
        // showTime 300 with hideTime 100 gives 2.
        long direction = showTime - hideTime;
        if (direction > 0) {
            return 2;
        }
        if (direction < 0) {
            return 1;
        }
        return 0;
    }
}
