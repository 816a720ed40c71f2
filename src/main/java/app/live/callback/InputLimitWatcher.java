/*
 * Limits the text overlay's input. Before each edit the current text is saved. After the change,
 * the input is set back to that saved text if it breaks a length limit or the view's line limit.
 * The preview then shows the trimmed text in the default size and the selected palette color.
 */
package app.live.callback;

import android.text.Editable;
import android.text.TextWatcher;

import app.live.ui3.TextOverlayFragment;
import util.strings.StringDecoder;

import java.io.UnsupportedEncodingException;

public class InputLimitWatcher implements TextWatcher {
    public final TextOverlayFragment host;
    public InputLimitWatcher(TextOverlayFragment f){this.host=f;}

    /**
     * Saves the text as it was before the edit, for afterTextChanged to restore.
     */
    @Override public void beforeTextChanged(CharSequence s,int a,int b,int c){host.draftText=s.toString();}
    @Override public void onTextChanged(CharSequence s,int a,int b,int c){}
    @Override public void afterTextChanged(Editable e){
        try{
            // Rejects more than 60 chars, more lines than allowed, or a byte count whose
            // two-thirds passes 60 by integer division; 93 bytes gives 93/3*2 = 62 and is
            // rejected.
            if(e.length()>60||
               e.toString().getBytes(StringDecoder.decode("","")).length/3*2>60||
               host.inputEdit.getLineCount()>host.inputEdit.getMaxLines()){
                host.inputEdit.setText(host.draftText);host.inputEdit.setSelection(host.inputEdit.length());
            }
        }catch(UnsupportedEncodingException ex){ex.printStackTrace();}
        // The preview is refreshed on every change and trimmed of leading and trailing whitespace.
        host.previewText.setAppText(e.toString().trim());
        host.previewText.setTextSize(host.defaultTextSize);
        host.previewText.setTextColor(host.palette[host.selectedColorIndex]);
    }
}
