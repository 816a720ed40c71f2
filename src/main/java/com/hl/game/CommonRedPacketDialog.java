/*
 * Red-packet dialog that plays an entry animation, lets the user open the packet through a network
 * request and hands any reward on to CommonChestResultDialog. initView picks the result layout
 * when hasValidInfo holds and the idle layout otherwise. showDialog either plays a frame animation
 * from the config at packetInfo.url or falls back to those layouts, and onShow slides the packet
 * image in. Opening spins the button and enqueues OpenRedPacketRequest, whose
 * RedPacketResultListener closes the dialog. onDialogShown then builds the chest dialog.
 * packetInfo and handler must be set before use.
 */
package com.hl.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dispatch.ChatHelper;

import game.AnimationStopTask;
import game.DialogCallback;
import game.RedPacketRenvaTia;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.download3.CacheManager;

import app.util6.StringCodec;

import app.flip.ConfigLoader;
import app.flip.FrameAnimView;
import app.flip.ImageLoadListener;
import app.flip.FrameAnimImageListener;

import org.json.JSONException;

import java.io.IOException;

import request.OpenRedPacketRequest;

import util.strings.StringDecoder;

import app.util8.DisplayUtils;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;

/**
 * Document: 通用的红包弹窗
 */

public class CommonRedPacketDialog extends GameBaseDialog implements View.OnClickListener,
        DialogInterface.OnShowListener, DialogCallback
{
    /**
     * 红包信息
     */
    public RedPacketInfo packetInfo;
    public LabelImageView avatarView;
    public LMTextView titleText;
    public LMTextView descText;
    /**
     * 拆红包按钮
     */
    public Button openButton;
    /**
     * 关闭按钮
     */
    public BitmapSafeImageView closeButton;
 public LinearLayout contentLayout;
  public Context hostContext;
  public String packetId;
  public String userId;
  public String roomId;

  public SafeImageView packetImage;
  public AnimationDrawable frameAnimation;
  public Handler handler;
  public ObjectAnimator slideAnimator;
  public ObjectAnimator rotateAnimator;

  /**
   * Set before closing so onDialogShown can read the Result; it stays null when the dialog closes
   * without a reward.
   */
  public Object pendingResult=null;
  /**
   * When true, showDialog skips the animated path and shows the static layouts.
   */
  public boolean isLoaded=false;
  public FrameAnimView videoView;

  /**
   * Exactly one of these two is visible after updateContentLayout: the result layout when
   * hasValidInfo is true, the idle layout otherwise.
   */
  public View idleLayout;
  public View resultLayout;

  /**
   * Keeps the three ids for the open request, and the context for the chest dialog built after a
   * reward.
   */
  public CommonRedPacketDialog(Context context,String packetId,String userId,String roomId) {
		super(context);
    this.hostContext=context;
    this.packetId=packetId;
    this.userId=userId;
    this.roomId=roomId;
	}

	@Override
	public BaseDialog createDialog(Context context)
	{
		BaseDialog.Builder builder = new BaseDialog.Builder<>(context);
		builder.dialogTag = StringDecoder.decode("", "");

		builder.setContentLayout(R.layout.rrww);

		builder.setCancelable(false);

		// No dimming behind the dialog.
		builder.dimAmount = 0.0f;

		return builder.build();
	}
  /**
   * Stops the frame animation, then GameBaseDialog.dismiss records reason 1. dismissWithResult
   * calls the proxy's dismiss directly, so it does not pass through this override.
   */
  @Override
  public void dismiss()
  {
    if(videoView!=null){
      videoView.stop();
    }
    super.dismiss();
  }
  /**
   * Valid info gives an 80%-wide window with wrapped height; otherwise -1, -1 (MATCH_PARENT) fills
   * the screen.
   */
  @Override
	public void initView()
	{
    if(hasValidInfo()){
      int width = (int) (DisplayUtils.getScreenWidth() * 0.8f);
      ((DialogHolder) getDialogWindow()).setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }else{
      ((DialogHolder) getDialogWindow()).setSize(-1, -1);
    }
    idleLayout=findViewById(R.id.aaiidd);
    resultLayout=findViewById(R.id.aaiiee);

    // Must follow the two lookups above, because it toggles both layouts.
    updateContentLayout();
    if(hasValidInfo()) {
      resultLayout.findViewById(R.id.aahhzz).setOnClickListener(this);
      SafeImageView avatarImage=resultLayout.findViewById(R.id.iiccdd);
      avatarImage.setCornerRadii(DisplayUtils.dpToPx(18),DisplayUtils.dpToPx(18),0,0);
      avatarImage.loadImage(packetInfo.resultImageUrl,0);
      LMTextView titleView=resultLayout.findViewById(R.id.iiyyyy);
      titleView.setText(packetInfo.greeting);

      LMTextView descView=resultLayout.findViewById(R.id.iiiihh);
      descView.setText(packetInfo.bottomText);

      View openView=resultLayout.findViewById(R.id.bbzzhh);
      openView.setOnClickListener(this);
      // Parsing errors land in the catch, and the open view keeps its layout background.
      try {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(24));
        String backgroundColor=packetInfo.backgroundColor;
        // A six-character color gets a decoded prefix before parsing; strings of other lengths are
        // parsed as given.
        if(backgroundColor.length()==6){
          backgroundColor=StringDecoder.decode("", "")+backgroundColor;
        }
        // parseLong is used because an eight-digit hex value can exceed int range. For example,
        // FFFF3366 parses to 4294914918, and the int cast keeps the low 32 bits, -52378, which is
        // the same ARGB bit pattern.
        gradientDrawable.setColor((int) Long.parseLong(backgroundColor, 16));
        openView.setBackgroundDrawable(gradientDrawable);
      }catch (Exception e){
       e.toString();
      }
    }
    closeButton = (BitmapSafeImageView) findViewById(R.id.aahhzz);

    contentLayout = (LinearLayout) findViewById(R.id.hhzzxx);
		avatarView = (LabelImageView) findViewById(R.id.ccoocc);
    titleText = (LMTextView) findViewById(R.id.jjnnss);
    descText = (LMTextView) findViewById(R.id.iiffpp);

    packetImage=(SafeImageView) findViewById(R.id.aaiiaa);
    openButton = (Button) findViewById(R.id.bbzzhh);

    closeButton.setOnClickListener(this);
    openButton.setOnClickListener(this);

    // Content, open and close buttons start hidden; the slide animation's end listener reveals
    // them.
    contentLayout.setVisibility(View.GONE);
    openButton.setVisibility(View.GONE);
    closeButton.setVisibility(View.GONE);
    // packetInfo must already be set here. An empty avatar URL hides the avatar view; otherwise
    // loadImage gets the URL and a drawable resource.
    if(TextUtils.isEmpty(packetInfo.avatarUrl)){
      avatarView.setVisibility(View.GONE);
    }else {
      avatarView.loadImage(packetInfo.avatarUrl, R.drawable.aawwnn, null);
    }
    videoView=(FrameAnimView) findViewById(R.id.ggmm);
    // RedPacketRenvaTia gets this dialog as the frame view's completion listener.
    videoView.setOnCompletionListener(new RedPacketRenvaTia(this));

	}

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if(id==R.id.bbzzhh){
      // Stays unclickable until onDismiss, so a second tap cannot enqueue a second request while
      // one is pending.
      openButton.setClickable(false);
      // 获取按钮的宽度
      int width = openButton.getWidth();
      // 设置旋转中心为按钮中心
      openButton.setPivotX(width / 2);
      // 创建一个360度旋转的属性动画
      rotateAnimator = ObjectAnimator.ofFloat(openButton, StringDecoder.decode("", ""), 0, 360);
      // 设置动画持续时间
      rotateAnimator.setDuration(550);
      rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);// 设置重复次数为无限循环
      rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);// 设置重复模式为重新开始
      // 开始动画
      rotateAnimator.start();
      // The listener posts the response through handler and then closes this dialog with or
      // without a Result.
      OpenRedPacketRequest request = new OpenRedPacketRequest(packetId, userId, roomId, new RedPacketResultListener(this));
      HttpManager.getInstance().enqueue(request);

    }else if(id==R.id.aahhzz){
      // Closing without a result means reason 1, so onDialogShown opens no chest dialog.
      closeWithResult(null);
    }
  }

  /**
   * GameBaseDialog's constructor registers this as the dismiss listener. It restores the button,
   * ends the spin, cancels the slide, stops the frame animation, then reports to dismissListener
   * like the base class.
   */
  @Override
	public void onDismiss(DialogInterface dialog)
	{
    openButton.setClickable(true);
    if (rotateAnimator != null&&rotateAnimator.isRunning()) {
      rotateAnimator.end();
    }

	    if (slideAnimator != null) {
	        slideAnimator.cancel();
	        slideAnimator = null;
	    }
        if(frameAnimation!=null){
          frameAnimation.stop();
        }

		if(dismissListener!=null){
			dismissListener.onDialogShown(this);
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
	    if (packetImage != null) {
	    	packetImage.setImageResource(R.drawable.aaqqrr);

	        // 屏幕中心点的 Y 位置
	        int screenCenterY = DisplayUtils.getContentHeight() / 2;

	        // With a content height of 2000 px the center is 1000; if dpToPx(100) gives 300, the
	        // image starts 1300 px above its place and drops to 0.
	        int distanceToMove = screenCenterY +  DisplayUtils.dpToPx(100); // 需要移动的距离

	        // 创建动画对象，从屏幕上方向下移动到原位置
	        slideAnimator = ObjectAnimator.ofFloat(packetImage,   View.TRANSLATION_Y,  -distanceToMove,  0 );
	        slideAnimator.setDuration(500);
	        slideAnimator.setInterpolator(new AccelerateInterpolator());
	        // After the slide, the image switches to a frame-animation background, starts it and
	        // fades in the sender text and buttons.
	        slideAnimator.addListener(new AnimatorListenerAdapter()
            {
      @Override
      public void onAnimationEnd(Animator animation)
      {
        packetImage.setImageDrawable(null);
        packetImage.setBackgroundResource(R.drawable.aarrdd);
        frameAnimation=(AnimationDrawable)  packetImage.getBackground();
        // Sums every frame's duration. For example, 10 frames of 80 ms give 800 ms, so
        // AnimationStopTask is posted for 750 ms, 50 ms before the last frame ends.
        int totalDuration = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames(); ++i) {
          totalDuration += frameAnimation.getDuration(i);
        }

        // 在合适的位置停止动画
        handler.postDelayed(new AnimationStopTask(CommonRedPacketDialog.this), totalDuration - 50);
        frameAnimation.start();
        // 0 is View.VISIBLE.
        contentLayout.setVisibility(0);
        if(!TextUtils.isEmpty(packetInfo.senderName)){
          titleText.setAppText(packetInfo.senderName);
        }
        if(!TextUtils.isEmpty(packetInfo.greeting)){
          descText.setAppText(packetInfo.greeting);
        }
        openButton.setVisibility(0);
        closeButton.setVisibility(0);
        // Content and open button fade from 0.2 to full alpha together in a set that ChatHelper
        // builds with 200L.
        ObjectAnimator fadeIn1 = ObjectAnimator.ofFloat(contentLayout, View.ALPHA, new float[]{0.2F, 1.0F});
        ObjectAnimator fadeIn2 = ObjectAnimator.ofFloat(openButton, View.ALPHA, new float[]{0.2F, 1.0F});
        AnimatorSet fadeInAnimatorSet = ChatHelper.createAnimatorSet(200L);
        fadeInAnimatorSet.playTogether(new Animator[]{fadeIn1, fadeIn2});
        fadeInAnimatorSet.start();

      }
    });
	        slideAnimator.start();

	    }

	}
  /*启动红包动画*/
  @Override
  public void showDialog(){
    super.showDialog();

    // The animated path runs only when isLoaded is false and a config URL exists. It hides both
    // layouts while videoView plays.
    if(!isLoaded&&packetInfo!=null&&!TextUtils.isEmpty(packetInfo.url)){
      videoView.setVisibility(View.VISIBLE);
      idleLayout.setVisibility(View.GONE);
      resultLayout.setVisibility(View.GONE);
      String configUrl = packetInfo.url;
      String senderName=packetInfo.senderName;
      String avatarUrl=packetInfo.avatarUrl;
      FrameAnimView mRedPacketAnimView=videoView;

      if (mRedPacketAnimView != null)
      {
        // Looks up a cached config for the URL. An empty result hands the URL to sendEvent and
        // returns with both layouts hidden.
        String config = CacheManager.InstanceHolder.INSTANCE.getOrFetchPath(configUrl, StringCodec.decode("", ""), "", false);
        if (TextUtils.isEmpty(config)){
          mRedPacketAnimView.sendEvent(configUrl);
          return;
        }
        String nickName;
        if (TextUtils.isEmpty(senderName))
          nickName = "";
        else {
          nickName = senderName;
        }
        // A parse error is printed and leaves configObj null, which leads to the same sendEvent
        // call as a missing config.
        ConfigLoader.Config configObj = null;
        try {
          configObj = ConfigLoader.loadConfig(config);
        }
        catch (JSONException|IOException e) {
          e.printStackTrace();
        }
        if (configObj != null) {
          ConfigLoader.SizeInfo viewSize = configObj.primarySize;
          ConfigLoader.SizeInfo imageSize = configObj.secondarySize;
          // With primarySize, a bitmap is loaded from an empty source through
          // FrameAnimImageListener; without it, viewReady is marked with no default bitmap.
          if (viewSize != null) {
            FrameAnimImageListener callback = new FrameAnimImageListener(
                    mRedPacketAnimView, config, configObj, "", nickName);
            String buffer = "";

            CommonsSDK.loadBitmap(buffer, callback);
          } else {
            mRedPacketAnimView.viewReady = true;
            mRedPacketAnimView.defaultBitmap = null;
          }

          // With secondarySize, the sender avatar is loaded through ImageLoadListener; without it,
          // imageReady is marked with no bitmap.
          if (imageSize != null) {
            ImageLoadListener comp = new ImageLoadListener(
                    mRedPacketAnimView, config, configObj, "", nickName);

            CommonsSDK.loadBitmap(avatarUrl, comp);
          } else {
            mRedPacketAnimView.imageReady = true;
            mRedPacketAnimView.loadedBitmap = null;
          }
          // Called right after both loads are started, whether or not they have finished.
          mRedPacketAnimView.startWhenReady(config, configObj, "", nickName);
        } else {
          mRedPacketAnimView.sendEvent(configUrl);
        }
      }
    }else{
      //直接展示静态图片
      videoView.setVisibility(View.GONE);
      updateContentLayout();
    }

  }

  /**
   * True only when packetInfo exists and backgroundColor, resultTitle and resultImageUrl are all
   * non-empty. This decides the window size and which layout shows.
   */
  public final boolean hasValidInfo(){
    if(packetInfo!=null&&!TextUtils.isEmpty(packetInfo.backgroundColor)&&!TextUtils.isEmpty(packetInfo.resultTitle)&&!TextUtils.isEmpty(packetInfo.resultImageUrl)){
      return true;
    }
    return false;
  }
  /**
   * A non-null result closes with reason 2 and keeps the result; null takes this class's dismiss,
   * reason 1, which also stops videoView.
   */
  public void closeWithResult(Object o) {

      pendingResult=o;
      if(o!=null){
        dismissWithResult(o);
      }else{
        this.dismiss();
      }

  }

  /**
   * Acts only for a red-packet dialog not closed with reason 1 whose pendingResult is an
   * OpenRedPacketRequest.Result. It merges that Result with packetInfo into a ChestResult and
   * shows the chest dialog.
   */
  @Override
  public void onDialogShown(GameBaseDialog dialog) {
    if(dialog instanceof CommonRedPacketDialog && dialog.dismissReason!=1){
      // 红包拆开后展示宝箱结果
      if(pendingResult!=null&&pendingResult instanceof OpenRedPacketRequest.Result){
        OpenRedPacketRequest.Result result=(OpenRedPacketRequest.Result)pendingResult;

            CommonChestResultDialog.ChestResult chestResult=new CommonChestResultDialog.ChestResult();
            chestResult.type = result.type;
            chestResult.amount = result.amount;
            chestResult.title = result.title;
            chestResult.subtitle = result.subtitle;
            // icon comes from resultTitle, so the chest dialog uses its chest layout only when
            // resultTitle is non-empty.
            chestResult.icon=packetInfo.resultTitle;
            chestResult.backgroundColor=packetInfo.backgroundColor;
            chestResult.imageUrl=packetInfo.imageUrl;
            CommonChestResultDialog chestDialog=new CommonChestResultDialog(hostContext);
            chestDialog.chestResult=chestResult;
            // The chest dialog reports back here when it closes; it is not a
            // CommonRedPacketDialog, so the first check ignores it.
            chestDialog.dismissListener=this;
            chestDialog.showDialog();


      }
    }
  }

  public final void updateContentLayout(){
      if(hasValidInfo()){
        idleLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

      }else{
        idleLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
      }

  }
  /**
   * Packet data set by the caller. rewardType 1 or 2 selects which UserManager value
   * RedPacketResultListener updates, and url locates the animation config.
   */
  public static class RedPacketInfo {
   public String avatarUrl;
   public String senderName;
   public String greeting;
   public String bottomText;
   public int rewardType;
   public String imageUrl;
   public String url;
   public String resultImageUrl;
   public String resultTitle;
   public String backgroundColor;
  }
}
