/*
 * Holds a grid's slot controllers, row and column counts, layout config and mode, which defaults
 * to NINE_MODE. toString renders the items, rows, cols and mode in that order, closing with a
 * brace.
 */
package app.net.request4;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import app.homepage.card.EmojiPreviewController;

import util.strings.StringDecoder;

import app.layout.DynamicLayoutData;

import java.util.ArrayList;
import java.util.List;

public class NineBeamLayout {
    /**
     * The list starts empty, so it is non-null unless reassigned.
     */
    public List<EmojiPreviewController> items = new ArrayList<>();
    public int rows;
    public int cols;
    public DynamicLayoutData config;
    public Beam9DimensUtils.NineBeamMode mode = Beam9DimensUtils.NineBeamMode.NINE_MODE;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(items);
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, rows, "", "");
        twitter4j.c_2.r(sb, cols, "", "");
        return sb.append(mode).append('}').toString();
    }
}
