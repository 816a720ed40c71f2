package app.svga;

import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts that a vector animation (see ImageLoader2) shows in its text layers, by layer key, with their paint.
 */
public class SvgaTextBuilder {

    public final Map<String, String> texts = new HashMap<>();
    public final Map<String, TextPaint> paints = new HashMap<>();

    public void setText(String text, TextPaint paint, String key) {
        texts.put(key, text);
        paints.put(key, paint);
    }
}
