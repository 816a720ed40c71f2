/*
 * Holds what RenderTask needs to place one animation's layers: per-frame transform arrays for the
 * front and back images and for the title and subtitle text, the layouts, text styles, paints and
 * strings, and the pixel sizes of the source bitmap and overlay. The constructor only stores these
 * values. getFrame and getPageFrame then return the title or subtitle transform for a frame index
 * and write the measured text size into the caller's rect, which RenderTask uses as the text's
 * container size.
 */
package app.flip;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlipContext {
    public ConfigLoader.Transform[] frames;
    public ConfigLoader.Transform[] backFrames;
    public ConfigLoader.Transform[] titleFrames;
    public ConfigLoader.Transform[] subtitleFrames;

    public ConfigLoader.SizeInfo frontLayout;
    public ConfigLoader.SizeInfo backLayout;

    public ConfigLoader.TextStyle frontStyle;
    public ConfigLoader.TextStyle backStyle;

    public TextPaint titlePaint;
    public TextPaint subtitlePaint;

    public String title;
    public String subtitle;

    /**
     * These stay 0 when the constructor gets a null bitmap or overlay; RenderTask passes them to
     * fitScale as the source size of the front and back images.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public int overlayWidth;
    public int overlayHeight;

    /**
     * The extra named layers start empty; RenderTask walks pageKeys and needs each key in
     * pageFrames, pageWidths and pageHeights, with a transforms array covering every frame index.
     */
    public List<String> pageKeys;
    public Map<String, ConfigLoader.LayerEntry> pageFrames;
    public Map<String, Integer> pageWidths;
    public Map<String, Integer> pageHeights;

    public FlipContext(ConfigLoader.Transform[] frames,
                       ConfigLoader.Transform[] backFrames,
                       ConfigLoader.SizeInfo frontLayout,
                       ConfigLoader.SizeInfo backLayout,
                       ConfigLoader.Transform[] titleFrames,
                       ConfigLoader.Transform[] subtitleFrames,
                       Bitmap bitmap,
                       Bitmap overlay,
                       TextPaint titlePaint,
                       TextPaint subtitlePaint,
                       String title,
                       String subtitle,
                       ConfigLoader.TextStyle frontStyle,
                       ConfigLoader.TextStyle backStyle) {
        pageKeys = new ArrayList<>();
        pageFrames = new HashMap<>();
        pageWidths = new HashMap<>();
        pageHeights = new HashMap<>();

        this.frames = frames;
        this.backFrames = backFrames;
        this.frontLayout = frontLayout;
        this.backLayout = backLayout;
        this.titleFrames = titleFrames;
        this.subtitleFrames = subtitleFrames;

        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }

        if (overlay != null) {
            overlayWidth = overlay.getWidth();
            overlayHeight = overlay.getHeight();
        }

        this.titlePaint = titlePaint;
        this.subtitlePaint = subtitlePaint;
        this.title = title;
        this.subtitle = subtitle;
        this.frontStyle = frontStyle;
        this.backStyle = backStyle;
    }

    /**
     * Returns null when there are no title frames; an index past the array or a null element
     * throws, and RenderTask catches that.
     */
    public ConfigLoader.Transform getFrame(int index, RectF bounds) {
        ConfigLoader.Transform[] arr = titleFrames;
        if (arr == null) {
            return null;
        }

        ConfigLoader.Transform t = arr[index];
        // Text is measured only when all four fields are non-zero; otherwise bounds is left as
        // passed. Only right and bottom are written, so the rect's size is the text size only when
        // left and top are 0, e.g. a 120 px title with font top -30 and bottom 8 gives 120 x 38.
        if (t.pivotX != 0 && t.rotation != 0 && t.pivotY != 0 && t.scaleY != 0) {
            String text = title;
            TextPaint tp = titlePaint;
            float width = tp.measureText(text);
            Paint.FontMetrics fm = tp.getFontMetrics();
            float fh = fm.bottom - fm.top;

            bounds.right = width;
            bounds.bottom = fh;
        }

        return t;
    }

    public ConfigLoader.Transform getPageFrame(int index, RectF bounds) {
        ConfigLoader.Transform[] arr = subtitleFrames;
        if (arr == null) {
            return null;
        }

        ConfigLoader.Transform t = arr[index];
        // Same rule as getFrame with the subtitle paint and string; when the condition fails the
        // rect keeps whatever size it already held.
        if (t.pivotX != 0 && t.rotation != 0 && t.pivotY != 0 && t.scaleY != 0) {
            String text = subtitle;
            TextPaint tp = subtitlePaint;
            float width = tp.measureText(text);
            Paint.FontMetrics fm = tp.getFontMetrics();
            float fh = fm.bottom - fm.top;

            bounds.right = width;
            bounds.bottom = fh;
        }

        return t;
    }
}
