/*
 * Binds the ActionPanel dialog's views. It stores the content and confirm views on the owner and
 * picks texts by the owner's closable flag. It then colors each of four resource phrases found in
 * the button text with color kkgg before setting it.
 */
package app.letter.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;

import app.format2.UiHelper;
import app.assets.ResourceHelper;

public class HighlightBinder implements BaseDialog.ViewBinder {

  public final ActionPanel owner;

  public HighlightBinder(ActionPanel owner) {
    this.owner = owner;
  }

  @Override
  public void bindView(BaseDialog dialog, View view) {
    owner.contentView = view.findViewById(R.id.ccmmff);
    owner.confirmButton = view.findViewById(R.id.ccmmgg);

    // Closable panels get string hhss in the content view; others get hhqq.
    if (owner.closable) {
      owner.contentView.setAppText(R.string.hhss);
    }
    else {
      owner.contentView.setAppText(R.string.hhqq);
    }
    // Starts from hhtt, the closable text, and swaps in hhrr when the panel is not closable.
    String text = ResourceHelper.getInstance().getString(R.string.hhtt);
    if (!owner.closable) {
      text = ResourceHelper.getInstance().getString(R.string.hhrr);
    }
    String firstPart = ResourceHelper.getInstance().getString(R.string.jjaa);
    String secondPart = ResourceHelper.getInstance().getString(R.string.jjcc);
    String thirdPart = ResourceHelper.getInstance().getString(R.string.jjbb);
    String fourthPart = ResourceHelper.getInstance().getString(R.string.iizz);
    // indexOf gives the first match only, or -1 when the phrase is absent, so a phrase that
    // appears twice is colored at most once.
    int firstIndex = text.indexOf(firstPart);
    int secondIndex = text.indexOf(secondPart);
    int thirdIndex = text.indexOf(thirdPart);
    int fourthIndex = text.indexOf(fourthPart);
    SpannableString spannableString = new SpannableString(text);
    // Only a start above 0 is colored: -1 (absent) and 0 (phrase at the very start) both skip. For
    // example, a phrase found at index 5 passes 5 as its start to setColorSpan.
    if (firstIndex > 0) {
      UiHelper.setColorSpan(firstPart, firstIndex, spannableString, new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.kkgg)), firstIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    if (secondIndex > 0) {
      UiHelper.setColorSpan(secondPart, secondIndex, spannableString, new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.kkgg)), secondIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    if (thirdIndex > 0) {
      UiHelper.setColorSpan(thirdPart, thirdIndex, spannableString, new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.kkgg)), thirdIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    if (fourthIndex > 0) {
      UiHelper.setColorSpan(fourthPart, fourthIndex, spannableString, new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.kkgg)), fourthIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    // The button gets the spanned text, so the colors set above are kept.
    owner.confirmButton.setAppText(spannableString);
  }

}
