/*
 * Plain result object that DrareLiaRequest.parseResponse fills from a successful reply. tagNames
 * and tags stay null when their arrays are absent, while contributors is set to a list, possibly
 * empty.
 */
package app.drarelia;

import com.valnelor.video.chat.drarelia.UpDrareLiaDataTag;

import java.util.ArrayList;
import java.util.List;

public class DrareLiaData {
    public long giftCount;
    public ArrayList<DrareLiaItem> contributors;
    public String coverUrl;
    public String description;
    public long likeCount;
    public int liveType;
    public long shareCount;
    public int status;
    public List<String> tagNames;
    public List<UpDrareLiaDataTag> tags;
    public long totalGifts;
    public long viewCount;
}
