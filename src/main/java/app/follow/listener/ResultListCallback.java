/*
 * Applies a loaded record list to a LotteryRecordDialog on the dialog's handler. It then shows
 * either the list or the title text, depending on whether any records are held.
 */
package app.follow.listener;

import app.cardfeed.LotteryRecordDialog;
import app.listener2.Callback;

import java.util.List;

/**
 * 结果列表回调监听器
 * <p>处理数据加载完成的结果，将记录设置到列表适配器中，并更新列表与空状态的显示</p>
 */
public class ResultListCallback implements Callback {
    public final LotteryRecordDialog view;

    /**
     * 构造函数，初始化结果列表回调监听器
     * @param view 关联的视图对象，接收加载结果并更新UI
     */
    public ResultListCallback(LotteryRecordDialog view) {
        this.view = view;
    }

    /**
     * 数据加载结果回调，处理加载到的记录数据并更新视图
     * <p>通过视图的Handler处理数据更新</p>
     * @param resultCode 加载结果状态码（1为成功）
     * @param object 加载到的记录数据列表
     */
    @Override
    public void onResult(int resultCode, Object object) {
        this.view.handler.post(new Runnable() {
            @Override
            public void run() {
                // Only status 1 with a List result replaces records. The dialog and its adapter
                // then share the same list instance.
                if ((resultCode == 1) && ((object instanceof List))) {
                    ResultListCallback.this.view.records = ((List) object);
                    ResultListCallback.this.view.adapter.records = ResultListCallback.this.view.records;
                    ResultListCallback.this.view.adapter.notifyDataSetChanged();
                }
                // This runs on every result. A failed load after an earlier success keeps the old
                // list visible, while a failure with no records shows the title text. Here 8 and 0
                // are View.GONE and View.VISIBLE.
                if ((ResultListCallback.this.view.records == null) || (ResultListCallback.this.view.records.size() == 0)) {
                    ResultListCallback.this.view.recyclerView.setVisibility(8);
                    ResultListCallback.this.view.titleText.setVisibility(0);
                } else {
                    ResultListCallback.this.view.recyclerView.setVisibility(0);
                    ResultListCallback.this.view.titleText.setVisibility(8);
                }
            }
        });
    }
}
