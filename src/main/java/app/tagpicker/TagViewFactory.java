/*
 * Builds tag pill views and routes their clicks back to a listener with a position index. addTag
 * appends one view for a TagModel in a selected or unselected style, while addFondTags rebuilds a
 * container from FondTagBo items whose status picks the style. Both record each added view against
 * a running counter in viewIndexMap, and onClick looks the clicked view up there, so callers that
 * redraw must clear the map and reset tagCount along with the container's views.
 */
package app.tagpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch3.CommonUtils;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;
import com.hl.homepage.bo.FondTagBo;
import com.hl.user.hostTag.model.TagModel;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagViewFactory implements View.OnClickListener {

    public OnTagClickListener onTagClickListener;
    // the listener under the name the tag views set it by
    public OnTagClickListener clickListener;
    /**
     * Maps each added view to the value of tagCount when it was added.
     */
    public Map<View,Integer> viewIndexMap;
    /**
     * Counts only views actually added, so an index matches a tagList position only if no earlier
     * tag was skipped.
     */
    public int tagCount;

    public TagViewFactory(){
        this.viewIndexMap = new HashMap<>();
        this.tagCount = 0;
    }

    /**
     * Returns without adding a view for a null tag, an empty getText, or a getLabel or getUrl that
     * is not a parseable color.
     */
    public void addTag(TagModel tag, int type, ViewGroup tagContainer, Context context,int tagLength) {
        if (tag == null) {
            return;
        }
        String tagName = tag.getText();
        if (tagName.isEmpty()) {
            return;
        }
        //避免出现错乱的颜色
        try{
            Color.parseColor(tag.getLabel());
            Color.parseColor(tag.getUrl());
        }catch (Exception e){
            return;
        }

        GradientDrawable tagShape = new GradientDrawable();
        TextView tagTextView = new LMTextView(context);

        // Any type other than 1 or 2 leaves the shape uncolored and the text color at its default.
        switch (type) {
            case 1://选中
                tagShape.setColor(Color.parseColor(tag.getUrl()));//填充色
                tagShape.setCornerRadius(DisplayUtils.dpToPx(17));//圆转角
                tagTextView.setTextColor(Color.WHITE);//默认字体色
                break;
            case 2://未选中
                tagShape.setCornerRadius(DisplayUtils.dpToPx(17));
                tagTextView.setTextColor(Color.parseColor(tag.getUrl()));//默认字体色
                tagShape.setStroke(1,Color.parseColor(tag.getUrl()));
                tagShape.setColor(Color.parseColor(tag.getLabel()));//填充色
                break;
        }

        //设置单个标签属性
        LinearLayout.LayoutParams tagTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagTextViewParams.setMargins(DisplayUtils.dpToPx(7), 0, DisplayUtils.dpToPx(7), 0);
        // Start and end margins make the horizontal spacing follow the layout direction.
        tagTextViewParams.setMarginStart(DisplayUtils.dpToPx(7));
        tagTextViewParams.setMarginEnd(DisplayUtils.dpToPx(7));
        tagTextView.setPaddingRelative(DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(7), DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(7));
        tagTextView.setGravity(Gravity.CENTER);
        tagTextView.setSingleLine(true);
        tagTextView.setText(tag.name);
        tagTextView.setTextSize(16);
        tagTextView.setBackground(tagShape);
        tagTextView.setLayoutParams(tagTextViewParams);

        // The counter is advanced only after the view is added, so the first view gets 0.
        this.viewIndexMap.put(tagTextView,this.tagCount);
        tagTextView.setOnClickListener(this);
        tagContainer.addView(tagTextView);
        this.tagCount++;
    }

    /**
     * Replaces everything in the container; entries that are null, lack a color, or whose composed
     * color fails to parse are skipped without using an index.
     */
    public void addFondTags(List<FondTagBo> tags, ViewGroup tagContainer, Context context){
        if (tags == null || tagContainer == null || context ==null){
            return;
        }
        tagContainer.removeAllViews();
        this.viewIndexMap.clear();
        this.tagCount=0;
        for(int i = 0; i < tags.size(); i++)
        {
            FondTagBo fondTagBo = tags.get(i);
            if(fondTagBo == null){
                continue;
            }
            String str = fondTagBo.access_tag_color("",1);
            if (TextUtils.isEmpty(str)){
                continue;
            }
            // The raw color is combined with a keyed prefix before parsing.
            String color = CommonUtils.appendKeyedString("", "", new StringBuilder(), str);
            //避免出现错乱的颜色
            try{
                Color.parseColor(color);
            }catch (Exception e){
                continue;
            }

            GradientDrawable tagShape = new GradientDrawable();
            TextView tagTextView = new LMTextView(context);

            // Status 0 gives the outlined white style and 1 the filled style; other values leave
            // the shape uncolored.
            int status = fondTagBo.access_select_status(0,1);
            switch (status) {
                case 0: //未选中
                    tagShape.setColor(Color.WHITE);//填充色
                    tagShape.setCornerRadius(DisplayUtils.dpToPx(13));//圆转角
                    tagShape.setStroke(4, Color.parseColor(StringDecoder.decode("","")));//设置边框宽度&颜色
                    tagTextView.setTextColor(Color.parseColor(StringDecoder.decode("","")));//默认字体色
                    break;
                case 1: //选中
                    tagShape.setColor(Color.parseColor(color));//填充色
                    tagShape.setCornerRadius(DisplayUtils.dpToPx(13));//圆转角
                    tagTextView.setTextColor(Color.WHITE);//默认字体色
                    break;
            }

            //设置单个标签属性
            LinearLayout.LayoutParams tagTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(26));
            tagTextViewParams.setMargins(DisplayUtils.dpToPx(4), 0, DisplayUtils.dpToPx(4), 0);
            tagTextViewParams.setMarginStart(DisplayUtils.dpToPx(4));
            tagTextViewParams.setMarginEnd(DisplayUtils.dpToPx(4));
            tagTextView.setPaddingRelative(DisplayUtils.dpToPx(12), 0, DisplayUtils.dpToPx(12),0);
            tagTextView.setGravity(Gravity.CENTER);
            tagTextView.setSingleLine(true);
            tagTextView.setText(fondTagBo.access_tag_name("",1));
            tagTextView.setTextSize(14);
            tagTextView.setBackground(tagShape);
            tagTextView.setLayoutParams(tagTextViewParams);

            this.viewIndexMap.put(tagTextView,this.tagCount);
            tagTextView.setOnClickListener(this);
            tagContainer.addView(tagTextView);
            this.tagCount++;
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View v, int index);
    }

    @Override
    public void onClick(View v) {
        // Prefers onTagClickListener and falls back to clickListener; with both null the call
        // below throws.
        OnTagClickListener listener = this.onTagClickListener != null ? this.onTagClickListener : this.clickListener;
        // Unboxing the map lookup throws for a view not added through this factory.
        listener.onTagClick(v,this.viewIndexMap.get(v));
    }
}
