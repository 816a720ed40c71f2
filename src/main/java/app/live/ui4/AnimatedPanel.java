/*
 * Bundles what an animated panel needs. The constructor stores only the context, text and handler,
 * and the animators, text and image views and dialog are public slots left for other code to fill.
 */
package app.live.ui4;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import com.lorbenix.lmdialogcomponent.BaseDialog;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

public class AnimatedPanel {

    public Context context;			//所在上下文
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    public ObjectAnimator translateAnimator;
    public ObjectAnimator pulseAnimator;
    public LMTextView textView;					//文字
    public BaseDialog dialog;
    public BitmapSafeImageView imageView;		//图像视图
    public LabelImageView panelView;
    public String text="";		//文字
    public Handler handler;						//事件处理器
    /**
     * Both sets are created up front, so code that adds or starts animators never finds them null,
     * even before anything else is assigned.
     */
    public AnimatorSet showSet=new AnimatorSet();
    public AnimatorSet hideSet=new AnimatorSet();

    //构造函数，初始化
    public AnimatedPanel(Context context,String text,Handler handler) {
        super();
        this.context=context;
        this.text=text;
        this.handler=handler;
    }
}
