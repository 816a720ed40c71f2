package app.bulletin;

import java.util.List;

import app.report4.ResultCallback;
import app.search.net.GiftInfo;

public interface BulletinView extends ResultCallback<BulletinPresenter> {

	/**
	 * 展示公告列表
	 */
	void showBulletins(boolean success, List<CKD.BulletinRes> list);

	void onBulletinAdded(CKD bulletin);

	/**
	 * 展示公告信息
	 */
	void showInfo(GiftInfo info, int visibility);

	void onBulletinOperation(CKD.BulletinOps ops);

	void onOperation(CKD.BulletinOps ops);
}
