/*
 * Presenter contract for the bulletin screen: submitting, deleting and loading bulletins, updating
 * the info block, and restoring saved state.
 */
package app.bulletin;

import java.util.List;

import app.report4.SelectionListener;
import app.search.net.GiftInfo;

/**
 * 推送公告mvp中的presenter层
 */

public interface BulletinPresenter extends SelectionListener<BulletinView> {

	/**
	 * 添加公告，添加后可以在getCurrent中拿到
	 */
	void addBulletin(String url, BulletinInfo bulletin, boolean notifyView, boolean out);

	/**
	 * Submits info instead of a bulletin; the implementation clears the current bulletin first.
	 */
	void updateInfo(String url, GiftInfo info);

	/**
	 * 获取公告信息
	 */
	GiftInfo getInfo();

	/**
	 * 获取当前选择index
	 */
	int getCurrentIndex();

	/**
	 * hasInfo picks the delete request type and allows a delete when no bulletin is current.
	 */
	void deleteBulletin(String url, boolean hasInfo);

	/**
	 * 获取自己当前公告列表
	 */
	void loadBulletins();

	/**
	 * 恢复当前选中与信息
	 */
	void restoreState(String url);

	/**
	 * 获取自己当前公告列表
	 */
	List<BulletinInfo.BulletinRes> getBulletins();

	/**
	 * 获取当前公告
	 */
	BulletinInfo getCurrent();
}
