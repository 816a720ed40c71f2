/*
 * Callbacks the presenter uses to show the bulletin list, an added bulletin, the info block and
 * the outcome of add and delete operations.
 */
package app.bulletin;

import java.util.List;

import app.report4.ResultCallback;
import app.search.net.GiftInfo;

public interface BulletinView extends ResultCallback<BulletinPresenter> {

	/**
	 * 展示公告列表
	 */
	void showBulletins(boolean success, List<BulletinInfo.BulletinRes> list);

	void onBulletinAdded(BulletinInfo bulletin);

	/**
	 * 展示公告信息
	 */
	void showInfo(GiftInfo info, int visibility);

	void onBulletinOperation(BulletinInfo.BulletinOps ops);

	void onOperation(BulletinInfo.BulletinOps ops);
}
