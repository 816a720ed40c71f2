/*
 * Shows one GIF-type UI node as a ServerImageView, starts loading the node's trimmed imageUrl in
 * the constructor, and returns the scaled Rect it was given so ActiveLayoutView can size and place
 * it; a null imageUrl is passed through untrimmed.
 */
package app.activedialog.view;

import android.content.Context;
import android.graphics.Rect;

import app.widget5.ServerImageView;

import com.app.activedialog.bean.UINodeBean;

public class GifNodeView extends ServerImageView implements ActiveNode {

    public final UINodeBean node;
    public final Rect       bounds;

    public GifNodeView(Context context, UINodeBean node, Rect bounds) {
        super(context, null);
        this.node = node;
        this.bounds = bounds;
        if (node.bounds == null) return;

        String imageUrl = node.imageUrl;
        loadImage(imageUrl != null ? imageUrl.trim() : imageUrl, 0);
    }

    public Type getType() {
        return Type.GIF;
    }

    @Override
    public Rect getRect() {
        return bounds;
    }
}
