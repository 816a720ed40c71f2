/*
 * Shows one image-type UI node as a LoadingImageView stretched with FIT_XY to fill its Rect,
 * loading the node's trimmed imageUrl in the constructor and returning that Rect from getRect for
 * ActiveLayoutView's measure and layout passes.
 */
package app.activedialog.view;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import app.widget5.LoadingImageView;

import com.app.activedialog.bean.UINodeBean;

public class ImageNodeView extends LoadingImageView implements ActiveNode {

    public final UINodeBean node;
    public final Rect       bounds;

    public ImageNodeView(Context context, UINodeBean node, Rect bounds) {
        super(context, null);
        this.node = node;
        this.bounds = bounds;
        if (node.bounds == null) return;
        setScaleType(ImageView.ScaleType.FIT_XY);
        String imageUrl = node.imageUrl;
        loadWithCallback(imageUrl != null ? imageUrl.trim() : imageUrl, 0, null);
    }

    public Type getType() {
        return Type.IMAGE;
    }

    @Override
    public Rect getRect() {
        return bounds;
    }
}
