/*
 * Shows the stickers in a grid, backed by a StickerListAdapter, and marks which sticker is
 * selected. The stickers field must be set before onCreateView runs, because that is the only
 * place that fills the adapter and attaches it to the grid. selectedSticker can be set before or
 * after. Item clicks go to StickerGridClickListener, which receives this fragment.
 */
package sticker3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.user.fra.BaseFra;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import app.sticker.StickerListAdapter;

/**
 * 描述：贴纸预览界面
 */
public class StickerGridFragment extends BaseFra {

	/**
	 * Assigned in onCreate. onCreateView checks it for null, finishing and destroyed before it
	 * fills the grid.
	 */
	public BaseActivity activity;
	public View rootView;
	public GridView gridView;
	/** 贴纸列表适配器 */ 
	public StickerListAdapter adapter;
	/** 贴纸数据 */
	public List<StickerModel> stickers;
	/** 已选中的贴纸 */
	public StickerBean selectedSticker;
	/** 点击选择贴纸事件监听器 */
	public StickerPanelFragment.StickerClickListener listener;

	public StickerGridFragment() {
		new ArrayList<>();
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = (BaseActivity)getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bbuuss, container, false);
		
		gridView = rootView.findViewById(R.id.ccgguu);
        adapter = new StickerListAdapter(this.activity);
		// If stickers is still null, or the host is gone, the view is returned with no adapter and
		// no click listener. The grid then stays empty until the view is created again.
		if (stickers == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
			return rootView;
		}
        
		// Copies the current items into adapter.stickers. Items added to stickers later are not
		// shown unless the view is rebuilt.
		this.adapter.stickers.clear();
		this.adapter.stickers.addAll(stickers);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new StickerGridClickListener(this));
		// Applies any selection that was stored before the adapter existed.
		setSelectedSticker(selectedSticker);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 显示选中状态
	 */
	public void setSelectedSticker(StickerBean selectedSticker) {
		// A null bean or one with an empty id is ignored and the earlier selection stays. This
		// method cannot clear the selection.
		if (selectedSticker == null) {
			return;
		}
		if (TextUtils.isEmpty(selectedSticker.id)) {
			return;
		}
		this.selectedSticker = selectedSticker;
		// Before onCreateView the adapter is null, so the bean is only kept in the field and is
		// applied later from onCreateView.
		if (adapter != null) {
			adapter.selectedSticker = selectedSticker;
			adapter.notifyDataSetChanged();
		}
	}
}
