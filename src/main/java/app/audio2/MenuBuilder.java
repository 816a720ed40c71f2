/*
 * Builds the entries of a six-item menu from three parallel constant arrays, one WeightedKey per
 * index, and stores the host activity and session controller. The nested interfaces form a chain
 * of marker types, each extending the previous one.
 */
package app.audio2;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import model.gift2.WeightedKey;
import base.BaseActivity;
import media.SessionController;
import app.assets.ResourceHelper;

public class MenuBuilder {

    public BaseActivity host;
    public SessionController listener;
    public List<WeightedKey> items = new ArrayList<>();
    
    /**
     * labelResIds, offsets and iconResIds are read with the same index, so all three must keep the
     * same length and order; the loop length comes from labelResIds alone.
     */
    public static final int[] labelResIds = { R.string.ffooxx, R.string.jjhh, R.string.eevvnn, R.string.cchhrr, R.string.iikkvv, R.string.hhddpp, };
    public static final float[] offsets = { 0f, 6f, -8f, 2f, -2f, 4f };
    public static final int[] iconResIds = { R.drawable.ddggyy, R.drawable.ddhhcc, R.drawable.ddggzz, R.drawable.ddhhdd, R.drawable.ddhhbb, R.drawable.ddhhaa, };
    
    public MenuBuilder(BaseActivity host, SessionController listener)
    {
        this.host = host;
        this.listener = listener;
        
        for (int i = 0; i < labelResIds.length; i++)
        {
            WeightedKey item = new WeightedKey();
            item.key = ResourceHelper.getInstance().getString(labelResIds[i]);
            // weight takes the entry's offset, e.g. 6f for index 1.
            item.weight = offsets[i];
            // count holds the icon's drawable resource id here.
            item.count = iconResIds[i];
            items.add(item);
        }
    }

    public interface MenuListener {}

    /** The voice-effect page as the adapter and the processing task hold it (VoiceEffectFragment). */
    public interface Callback extends MenuListener {}

    public interface OnMusicPlayListener extends Callback {}
    
}
