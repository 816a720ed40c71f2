/*
 * Serves the live prepare screen in two roles. As a selection listener, it tracks the chosen label
 * from the first selected index. When that label differs from the current one, it fills the title
 * with a random word from the label and tints the tag group with the label's color. As a result
 * callback, a type-1 list result sets the fragment's musicInfo from the first entry's user
 * account, or clears it when the list is empty.
 */
package app.live.callback;

import android.graphics.Color;
import android.view.View;

import com.hl.letter.view.BO.GroupDetailBo;

import app.live.ui3.LivePrepareFragment;
import app.util2.ChatUtils;
import app.widget5.GroupDetailBo2;
import app.widget5.SelectionListener;

import app.text.TextDecoder;

import app.listener2.Callback;

import java.util.List;
import java.util.Random;

public class GroupDetailCallback implements SelectionListener, Callback {
    public final LivePrepareFragment fragment;
    public GroupDetailCallback(LivePrepareFragment f){this.fragment=f;}

    @Override
    public void onSelectionChanged(GroupDetailBo2 group, List selection) {
        // An empty selection clears the label but leaves the title, tag group and its color as
        // they are.
        if (selection.isEmpty()) {
            fragment.selectedLabel = null;
        } else {
            // Only the first selected index is used. It must be an Integer within labelList.
            int idx=(Integer) selection.get(0);
            fragment.tagGroup.setVisibility(View.VISIBLE);
            // Comparing ids keeps the title unchanged when the same label is reselected.
            if(fragment.selectedLabel==null || fragment.labelList.get(idx).id != fragment.selectedLabel.id){
                fragment.selectedLabel = fragment.labelList.get(idx);
                Random r=new Random();
                // nextInt throws on an empty word list, so every label chosen here needs at least
                // one word.
                fragment.titleEdit.setText(fragment.selectedLabel.words.get(r.nextInt(fragment.selectedLabel.words.size())));
                if(!ChatUtils.isEmpty(fragment.selectedLabel.colorCode)){
                    // parseColor throws IllegalArgumentException if the combined string is not a
                    // valid color.
                    int c=Color.parseColor(TextDecoder.decode("","")+fragment.selectedLabel.colorCode);
                    fragment.tagGroup.setBackgroundColor(c);
                }
            }
            TextDecoder.decode("","");
            TextDecoder.decode("","");
            String k1=fragment.keyword;
            TextDecoder.decode("","");
            String k2=fragment.sourceTag;
        }
    }

    @Override
    public void onResult(int type, Object data) {
        if(type==1){
            // Non-list data is ignored and leaves musicInfo unchanged.
            if(data instanceof List){
                List list=(List) data;
                if(list!=null && list.size()>0){
                    fragment.musicInfo = ((GroupDetailBo) list.get(0)).getUserInfo().account;
                } else {
                    fragment.musicInfo = null;
                }
            }
        }
    }
}
