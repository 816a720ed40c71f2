/*
 * Shows a dynamic's thumbnails in a grid, and opens either an NFT detail screen or a full image
 * preview when one is tapped. bindPictures, which setData also reaches, stores the dynamic and the
 * fixed cell width and height, and copies each picture URL from the dynamic's pic list into
 * picUrls. The row count and the loaded images come from the thumbnail list, while the preview
 * gets picUrls and the tapped position. The adapter also tracks one open SlidingButtonScrollView,
 * so dragging a different one closes the open one.
 */
package com.hl.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.ui7.ImagePreviewActivity;
import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.config10.RemoteConfig;
import app.assets.ResourceHelper;
import app.legion.view.SlidingButtonScrollView;
import app.widget5.SafeImageView;
import nft.ui.NftDetailActivity;

import com.highlive.live.R;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.PicInfo;
import com.hl.follow.bean.ThumbnilInfo;
import com.hl.follow.fragment.MomentsFragment;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MomentPicAdapter extends AbsRecyclerViewAdapter implements SlidingButtonScrollView.SlidingButtonListener {

	public class PicViewHolder extends RecyclerView.ViewHolder{
		public SafeImageView image;

		public PicViewHolder(View itemView) {
			super(itemView);

			image = (SafeImageView) itemView.findViewById(R.id.bbeeuu);

			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(dynamicBean==null)
						return;

					// The NFT screen opens only when the dynamic is an NFT and
					// RemoteConfig.isBlockedFlag() is true. Otherwise the click is logged and the
					// preview starts.
					boolean nftFlag = dynamicBean.isNft()&&RemoteConfig.isBlockedFlag();
					// A dynamic with no user passes an empty nickname.
					String nickName = dynamicBean.getUser()==null?"":dynamicBean.getUser().getNickname();

					if(nftFlag){
						NftDetailActivity.start(context,dynamicBean.getUser_id(),nickName,105);
					}else{
						Analytics.logFeedClick(dynamicBean.getFeed_id(), dynamicBean.getUser_id(),
								dynamicBean.getC(), dynamicBean.getD(), MomentsFragment.currentTag, 15, true, false);
						DialogFactoryProvider delegate = SessionHolder.getInstance().session;
						// The tapped row's adapter position becomes the starting index into
						// picUrls.
						int position = getAdapterPosition();
						Objects.requireNonNull((DialogLauncher) delegate);
						ImagePreviewActivity.start(context, picUrls, position);
					}
				}
			});
		}
	}

	public DynamicBean dynamicBean;
	public ArrayList<String> picUrls = new ArrayList<>();
	public int picHeight;
	public int picWidth;
	public Context context;

	public MomentPicAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Holds the last view reported by onSlideOpened. onSlideDrag resets and forgets it when a
	 * different view starts dragging, so only one stays open.
	 */
	public SlidingButtonScrollView currentView = null;
	@Override
	public void onSlideOpened(View view) {
		currentView = (SlidingButtonScrollView) view;
	}

	@Override
	public void onSlideDrag(SlidingButtonScrollView view) {
		boolean flag = currentView!=null;
		if(flag){
			if(currentView!=view){
				currentView.reset();
				currentView = null;
			}
		}
	}

	@Override
	public int getItemCount() {
		// There are zero rows when the dynamic, its content or its thumbnail list is missing or
		// empty.
		return dynamicBean==null||dynamicBean.getContent()==null||dynamicBean.getContent().getThumbnail()==null||
				dynamicBean.getContent().getThumbnail().size()==0?0:dynamicBean.getContent().getThumbnail().size();
	}

	public void setData(DynamicBean dynamicBean, int widthSpec, int heightSpec){
		bindPictures(dynamicBean, widthSpec, heightSpec);
	}

	public void bindPictures(DynamicBean dynamicBean, int widthSpec, int heightSpec){
		this.dynamicBean = dynamicBean;
		this.picWidth = widthSpec;
		this.picHeight = heightSpec;

		try {
			List<PicInfo> picInfoList = dynamicBean.getContent().getPic();
			// picUrls is cleared before it is refilled, so the URLs of an earlier dynamic are
			// dropped.
			this.picUrls.clear();
			for (int i=0;i<picInfoList.size();i++){
				picUrls.add(picInfoList.get(i).getPic_url());
			}
		}catch (Exception e){}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
		PicViewHolder picViewHolder = (PicViewHolder) holder;//取得某项的内容
		try {
			picViewHolder.image.loadImage(((ThumbnilInfo) dynamicBean.getContent().getThumbnail().
					get(pos)).getPic_url(), R.drawable.ttbb);
		}catch (Exception e){}

		// All four corners get the same radius, taken from the uucc dimension.
		int cornerSize = (int)ResourceHelper.getInstance().getDimension2(R.dimen.uucc);
		picViewHolder.image.setCornerRadii(cornerSize,cornerSize,cornerSize,cornerSize);

		// Every cell is sized to the width and height given to bindPictures, not to the layout's
		// own size. The cast needs the list to use a GridLayoutManager.
		GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) picViewHolder.image.getLayoutParams();
		layoutParams.width = picWidth;
		layoutParams.height = picHeight;
		picViewHolder.image.setLayoutParams(layoutParams);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		//加载View
		View inflate = LayoutInflater.from(context).inflate(R.layout.yyrr, parent, false);
		PicViewHolder myViewHodler = new PicViewHolder(inflate);
		return myViewHodler;
	}
}
