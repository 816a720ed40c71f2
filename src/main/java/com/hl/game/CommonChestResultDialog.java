/*
 * Shows the outcome of opening a red packet. The layout holds two alternatives. When chestResult
 * has a non-empty icon, the chest layout is filled and shown; otherwise the default layout is
 * shown. The default layout's views are then bound from chestResult as well. chestResult must be
 * assigned before initView runs, and both close ids only dismiss the dialog.
 */
package com.hl.game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import image2.RoundedBitmapDrawable;

import util.strings.StringDecoder;

import app.util8.DisplayUtils;

import app.widget5.BitmapSafeImageView;
import app.widget5.SafeImageView;

public class CommonChestResultDialog extends GameBaseDialog implements View.OnClickListener
{

  /**
   * 弹窗标题
   */
  public LMTextView titleText;

  /**
   * 宝箱图像
   */
  public SafeImageView chestImage;

  /**
   * 宝箱弹窗内容
   */
  public LMTextView rewardText;

  public BitmapSafeImageView placeholderView;

  /**
   * Set by the caller before the dialog is shown. When null, initView shows the default layout and
   * leaves its views unfilled.
   */
  public ChestResult chestResult;

  public View defaultLayout;
  public View chestLayout;

  public View iconContainer;

  public CommonChestResultDialog(Context context) {
    super(context);
  }

  @Override
  public BaseDialog createDialog(Context context)
  {
    BaseDialog.Builder builder = new BaseDialog.Builder<>(context);
    builder.dialogTag = StringDecoder.decode("", "");

    builder.setContentLayout(R.layout.bbuuqq);

    // Built non-cancelable, so the dialog closes through the click handler below.
    builder.setCancelable(false);

    return builder.build();
  }

  /**
   * The window is 80% of the screen width with wrapped height, e.g. 864 px on a 1080 px screen.
   */
  @Override
  public void initView()
  {

    //设置窗口宽度
    int width = (int) (DisplayUtils.getScreenWidth() * 0.8f);
    ((DialogHolder) getDialogWindow()).setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);

    findViewById(R.id.wwyy).setOnClickListener(this);

    findViewById(R.id.xxxx).setOnClickListener(this);
    defaultLayout=findViewById(R.id.aappqq);
    chestLayout=findViewById(R.id.aapprr);
    // The chest layout is used only when an icon URL exists; CommonRedPacketDialog fills icon from
    // the packet's resultTitle.
    if(chestResult!=null&&!TextUtils.isEmpty(chestResult.icon)){
      defaultLayout.setVisibility(View.GONE);
      chestLayout.setVisibility(View.VISIBLE);
      chestLayout.findViewById(R.id.wwyy).setOnClickListener(this);
      SafeImageView iconImage=chestLayout.findViewById(R.id.iiccdd);
      iconImage.setCornerRadii(DisplayUtils.dpToPx(18),DisplayUtils.dpToPx(18),0,0);
      LMTextView titleView=chestLayout.findViewById(R.id.iiyyyy);
      LMTextView subtitleView=chestLayout.findViewById(R.id.iiiihh);
      View rewardView=chestLayout.findViewById(R.id.ccffss);
      View emptyView=chestLayout.findViewById(R.id.bbmmaa);
      // Type 1 carries a reward, so the icon is loaded and the amount is appended after a decoded
      // prefix. Any other type hides the icon and reward and shows the empty view.
      if(chestResult.type==1){
        iconImage.setVisibility(View.VISIBLE);
        rewardView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        iconImage.loadImage(chestResult.icon,0);
        LMTextView rewardText=rewardView.findViewById(R.id.ccffuu);
        rewardText.setText(StringDecoder.decode("","")+chestResult.amount);
      }else{
        iconImage.setVisibility(View.GONE);
        rewardView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
      }
      titleView.setAppText(chestResult.title);
      subtitleView.setAppText(chestResult.subtitle);

      View closeView=chestLayout.findViewById(R.id.xxxx);
      closeView.setOnClickListener(this);
      try {
        // Color.parseColor throws on a null or malformed string. The catch then keeps the close
        // view's layout background.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(chestResult.backgroundColor));
        closeView.setBackgroundDrawable(RoundedBitmapDrawable.toRounded(colorDrawable));
      }catch (Exception e){

      }

    }else{
      defaultLayout.setVisibility(View.VISIBLE);
      chestLayout.setVisibility(View.GONE);
    }

    // These lookups run whichever layout was chosen above, and they bind the default layout's
    // views even when it is hidden.
    chestImage = (SafeImageView) findViewById(R.id.gguuww);
    rewardText = (LMTextView) findViewById(R.id.ggvvff);
    placeholderView = (BitmapSafeImageView) findViewById(R.id.gguuzz);
    titleText = (LMTextView) findViewById(R.id.gguuuu);
    iconContainer=findViewById(R.id.ffccnn);

    if (chestResult != null)
    {

      // Type 2 and any unlisted type end the same way: placeholder shown, chest image, reward text
      // and icon container hidden.
      switch (chestResult.type)
      {
        case 1:
          placeholderView.setVisibility(View.GONE);
          iconContainer.setVisibility(View.VISIBLE);
          chestImage.setVisibility(View.VISIBLE);
          // Only type 1 shows the image from imageUrl and the reward amount.
          chestImage.setImageURI(chestResult.imageUrl);
          rewardText.setVisibility(View.VISIBLE);
          androidx.appcompat.widget.c_2.z(new StringBuilder().append(StringDecoder.decode("","")), chestResult.amount, rewardText);
          break;
        case 2:
          placeholderView.setVisibility(View.VISIBLE);
          iconContainer.setVisibility(View.GONE);
          chestImage.setVisibility(View.GONE);
          rewardText.setVisibility(View.GONE);

          break;
        default:
          placeholderView.setVisibility(View.VISIBLE);
          chestImage.setVisibility(View.GONE);
          rewardText.setVisibility(View.GONE);
          iconContainer.setVisibility(View.GONE);
      }

      // The title is applied for every type.
      titleText.setAppText(chestResult.title);



    }


  }
  /**
   * Plain data copied from an open-request Result and the packet's info. title and subtitle start
   * as empty strings, and the other fields start as null or 0.
   */
  public static class ChestResult
  {
    public int type;
    public String imageUrl;
    public int amount;
    public String title = "";
    public String subtitle = "";
    public String icon;
    public String backgroundColor;

  }


  @Override
  public void onClick(View v) {
    // Either id dismisses through GameBaseDialog.dismiss, so the close is recorded as reason 1.
    int id = v.getId();
    if (id == R.id.wwyy) {
      this.dismiss();
    }else if(id==R.id.xxxx) {
      this.dismiss();
    }
  }
}
