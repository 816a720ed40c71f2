package app.recording;

import com.lorvirio.recordlib.service.model.processor.GLRenderer;

/**
 * 渲染刷新任务
 * 将 K1 与 I1 中的元素移入 J1 后清空两者
 */
public class RenderFlushTask implements Runnable {
    public final GLRenderer renderer;
    
    public RenderFlushTask(GLRenderer renderer) {
        this.renderer = renderer;
    }
    
    @Override
    public void run() {
        // 移除 what 为 2 的消息
        renderer.x.removeMessages(0x02);
        
        renderer.r();
        

        renderer.J1.addAll(renderer.K1);
        renderer.J1.addAll(renderer.I1);

        renderer.K1.clear();
        renderer.I1.clear();
    }
}
