/*
 * RecyclerView adapter for a list of RecommendAnchorsBean. Each row shows a tag-line title, an
 * avatar with rounded corners, a tag layout that is shown or hidden per bean and, only when
 * AppBridge.isAnchor() is true, a rank badge. createColorfulDrawable builds that badge at bind
 * time by picking a background image from the rank band and painting the rank text over it. All
 * rows use one layout.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.bridge3.AppBridge;
import app.dispatch.ChatHelper;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.SafeImageView;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.homepage.view.card.BaseCard;
import com.hl.letter.view.BO.RecommendAnchorsBean;

import java.util.List;

public class RecommendBeautyAdapter extends RecyclerView.Adapter{
    /**
     * The list may be null, in which case getItemCount reports 0. It is kept by reference, so
     * changes made to it appear after a notify call.
     */
    public List<RecommendAnchorsBean> beans;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Corner radius in pixels, read once from a dimension resource and used for all four avatar
     * corners.
     */
    public int roundAngle;
    public RecommendBeautyAdapter(Context context, List<RecommendAnchorsBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
        roundAngle= (int)ResourceHelper.getInstance().getDimension2(R.dimen.hhjj);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        RecommendHolder holder = (RecommendHolder) viewHolder;
        // A null element leaves the recycled row showing whatever it last bound.
        RecommendAnchorsBean bean = beans.get(i);
        if(bean != null){
            holder.title.setText(bean.tagLine);
            if (AppBridge.isAnchor()) {
                // A new badge bitmap is drawn on every bind, and it is null when the background
                // image is missing or has no size.
                holder.badge.setImageBitmap(createColorfulDrawable(context,bean));
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
            holder.avatar.setImageURI(bean.anchorName);
            DraweeView view = holder.avatar;

            // A new hierarchy is built and set on every bind, so each recycled avatar gets
            // roundAngle corners.
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(roundAngle,roundAngle,roundAngle, roundAngle);

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            view.setHierarchy(hierarchy);

            // The tag layout is visible only when bean.ext equals the StringDecoder result, and
            // gone otherwise, including when ext is null.
            holder.tagLayout.setVisibility(StringDecoder.decode("", "").equals(bean.ext) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a badge the size of the rank's background image with the rank text drawn over it. It
     * returns null when that image is unavailable or has a zero or negative width or height.
     */
    private static Bitmap createColorfulDrawable(Context context, RecommendAnchorsBean model) {

        int rank = model.rank;
        Resources res = AppRuntime.application.getResources();
        int resId = 0;
        // The rank bands are below 10, 10 to 19, 20 to 29, 30 to 39, and 40 or more. Rank 25, for
        // example, uses the third image, and negative ranks fall in the first band.
        if(rank < 10){
            resId = R.drawable.ccoo;
        }else if(rank < 20){
            resId = R.drawable.ddbb;
        }else if(rank < 30){
            resId = R.drawable.ccuu;
        }else if(rank < 40){
            resId = R.drawable.ccxx;
        }else{
            resId = R.drawable.ccrr;
        }

        int textOffset = 0;
        Bitmap drawable = LMBitmapHelper.z(resId);
        if (null == drawable) return null;

        int bh = drawable.getHeight();
        int bw = drawable.getWidth();
        if (bh <= 0 || bw <= 0) return null;

        // This is the default horizontal nudge used for one-character labels; a 48-pixel-wide
        // image gives 4.
        textOffset = bw / 12;

        // The label is the StringDecoder result followed by the rank, so the label's length, not
        // the rank alone, picks the layout below.
        String num = StringDecoder.decode("", "") + rank;


        Bitmap bitmap = LMBitmapHelper.i(Bitmap.Config.ARGB_8888, bw, bh);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = ChatHelper.createPaint(true);
        paint.setColor(Color.parseColor(StringDecoder.decode("", "")));
        canvas.drawBitmap(drawable, 0, 0, paint);
        // Integer division happens before the sum, so a 60-pixel-high image gives 30 + 10 = 40.
        paint.setTextSize(bh / 2 + bh / 6);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so the baseline sits below the middle
        // by half of ascent plus descent.
        float scTextBaseY = (bh - (fm.ascent + fm.descent)) / 2;

        // One-character labels keep bw/12. Two characters use no offset. Three characters shift
        // left by bw/16 and shrink the text to bh/3 + bh/5, which is 20 + 12 = 32 for a 60-pixel
        // image. Longer labels keep the default size and offset.
        if (1 == num.length()) {

        } else if (2 == num.length()) {
            textOffset = 0;
        } else if (3 == num.length()) {
            textOffset = 0 - bw / 16;
            paint.setTextSize(bh / 3 + bh / 5);
        }

        paint.setStrokeWidth(DisplayUtils.dpToPx(3.0F));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The text starts a quarter of the way across plus the offset; a 48-pixel-wide image with
        // a two-character label gives x = 12.
        canvas.drawText(num, bw / 4 + textOffset, scTextBaseY, paint);

        return bitmap;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout params declared on the XML root are not
        // applied to the row.
        View view = inflater.inflate(R.layout.jjuu,null);
        RecommendHolder recommendHolder = new RecommendHolder(view);
        return recommendHolder;
    }

    /**
     * Looks up the row's four child views once, so binding does not repeat findViewById.
     */
    public static class RecommendHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public SafeImageView avatar;
        public BitmapSafeImageView badge;
        public LinearLayout tagLayout;
        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.jjaaqq);
            avatar = itemView.findViewById(R.id.ccvvff);
            badge = itemView.findViewById(R.id.eeaavv);
            tagLayout = itemView.findViewById(R.id.ccxxrr);
            BaseCard.i(itemView, BaseCard.q1);
        }
    }
}
