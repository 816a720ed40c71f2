/*
 * Pairs a GiftSendDialog with a GoodsMoneyAdapter as a CardListener. The constructor stores both
 * in public final fields, and the class adds no behaviour of its own, so callers read popup and
 * owner directly.
 */
package app.follow.listener;

import app.cardfeed.GiftSendDialog;
import app.cardfeed.GoodsMoneyAdapter;
import app.common.callback.CardListener;

/**
 * 弹窗回调类
 * <p>实现CardListener接口，持有GiftSendDialog及GoodsMoneyAdapter的引用</p>
 */
public class AdapterHolderCallback implements CardListener {
    /** 关联的GiftSendDialog对象 */
    public final GiftSendDialog popup;

    /** 关联的GoodsMoneyAdapter对象 */
    public final GoodsMoneyAdapter owner;

    /**
     * 构造函数
     * @param popup GiftSendDialog实例
     * @param owner 适配器实例
     */
    public AdapterHolderCallback(GiftSendDialog popup, GoodsMoneyAdapter owner) {
        this.popup = popup;
        this.owner = owner;
    }
}
