package app.dispatch;

/**
 * Pairs a label's text with whether it is currently selected; both fields can be changed.
 */
public class LabelItem {
  public boolean selected;  //当前的选中态
  public String text;       // 标签文字

  public LabelItem(String txt, boolean isSelected) {
    this.text = txt;
    this.selected = isSelected;
  }
}
