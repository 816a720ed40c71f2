/*
 * Binds a home-page feed entry whose payload is a GameOperationBo into a banner card. Binding
 * loads the banner image, shows the title or hides it, fills a ContentValues from the banner data
 * and the current user id, and attaches a click listener that carries the operation.
 * onCreateViewHolder must run first: the holder constructor stores itself as the view's plain tag,
 * and onBindViewHolder finds the holder through that tag. The entry is looked up by position in
 * HomePageDataMgr's home-page list for the given key and kept in the shared currentItem field,
 * which each bind overwrites.
 */
package com.hl.homepage.view.card;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;
import com.valnelor.tasksystem.operation.GameOperationBo;

import app.net3.UserManager;
import constants.Constants;
import feed.FeedItem;
import app.homecard.GameOperationBannerClickListener;
import eventbus.StringTable;
import app.widget5.SafeImageView;

public class GameOperationCard extends BaseCard {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String key) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }
        int size = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key).size();
        // Rejects negative positions and positions at or past the end; with an empty list size - 1
        // is -1, so every position returns here.
        if (position < 0 || position > size - 1) {
            return;
        }
        currentItem = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key).get(position);
        View itemView = viewHolder.itemView;
        Object tag = itemView.getTag();
        // The tag comes from the GameOperationCardHolder constructor; a view carrying any other
        // tag, or an entry whose payload is not a GameOperationBo, gets nothing bound and no new
        // listener.
        if (tag != null && tag instanceof GameOperationCardHolder) {
            FeedItem item = this.currentItem;
            if (item.payload != null && item.payload instanceof GameOperationBo) {
                GameOperationCardHolder holder = (GameOperationCardHolder) tag;
                GameOperationBo operation = (GameOperationBo) this.currentItem.payload;
                TaskSystemBannerItemData taskSystemBannerItemData = operation.taskSystemBannerItemData;
                // Without banner data no image, title or field is written, so a recycled view
                // keeps what its previous binding showed; the click listener below is still
                // replaced.
                if (taskSystemBannerItemData != null) {
                    String img = taskSystemBannerItemData.img;
                    if (!TextUtils.isEmpty(img)) {
                        holder.bannerImage.loadUri(Uri.parse(img), null);
                    }
                    String operationTitle = operation.operationTitle;
                    // GONE rather than INVISIBLE, so an empty title takes no space in the layout.
                    if (TextUtils.isEmpty(operationTitle)) {
                        holder.titleText.setVisibility(View.GONE);
                    } else {
                        holder.titleText.setVisibility(View.VISIBLE);
                        holder.titleText.setAppText(operationTitle);
                    }
                    StringTable.get("", "");
                    // Each value below follows the same rule: null becomes an empty string, and a
                    // non-empty value has one Constants substring replaced by another before it is
                    // stored under its StringTable key.
                    ContentValues contentValues = new ContentValues();
                    String imgUrlKey = StringTable.get("", "");
                    String imgUrlV = taskSystemBannerItemData.img;
                    if (imgUrlV == null) {
                        imgUrlV = "";
                    }
                    contentValues.put(imgUrlKey, TextUtils.isEmpty(imgUrlV) ? imgUrlV : imgUrlV.replace(Constants.get("", ""), Constants.get("", "")));

                    String currentUserKey = StringTable.get("", "");
                    String currentUserV = UserManager.instance.getUserId();
                    if (currentUserV == null) {
                        currentUserV = "";
                    }
                    contentValues.put(currentUserKey, TextUtils.isEmpty(currentUserV) ? currentUserV : currentUserV.replace(Constants.get("", ""), Constants.get("", "")));

                    // A fixed value of 1 is stored under its own key, independent of the bound
                    // data.
                    contentValues.put(StringTable.get("", ""), 1);
                    String boxIndexKey = StringTable.get("", "");
                    String boxIndexV = taskSystemBannerItemData.order;
                    if (boxIndexV == null) {
                        boxIndexV = "";
                    }
                    contentValues.put(boxIndexKey, TextUtils.isEmpty(boxIndexV) ? boxIndexV : boxIndexV.replace(Constants.get("", ""), Constants.get("", "")));

                }
                // The operation is passed in directly rather than read later from currentItem,
                // which the next bind on this card overwrites.
                itemView.setOnClickListener(new GameOperationBannerClickListener(this, context, operation));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position, Context context, String key) {
        // The keyed tag R.id.aaaaoo links the view back to this card; it is a separate slot from
        // the plain tag, which the holder constructor then sets to itself.
        View view = LayoutInflater.from(context).inflate(R.layout.aaggpp, viewGroup, false);
        view.setTag(R.id.aaaaoo, this);
        return new GameOperationCardHolder(view);
    }

    public static class GameOperationCardHolder extends RecyclerView.ViewHolder {
        public final SafeImageView bannerImage;
        public final LMTextView titleText;

        public GameOperationCardHolder(View root) {
            super(root);
            titleText = root.findViewById(R.id.ffxxff);
            bannerImage = root.findViewById(R.id.ffxxee);
            root.setTag(this);
        }
    }
}
