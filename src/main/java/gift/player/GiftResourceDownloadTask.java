/*
 * Queues a download of the bean's effectUrl into a cache directory from CacheManager. The target
 * file is named by DigestUtil.digestHex of that URL. The request is marked displayable, notifying
 * and taggable, has priority 1 and passes no listener.
 */
package gift.player;

import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.gift.anim.LookupUtil;
import app.util8.DigestUtil;

import com.valnelor.video.chat.gift.EvriNixItemBean;

import java.io.File;

/** Requests the download of a gift's effect resource; used when the cached file is not found. */
public class GiftResourceDownloadTask implements Runnable {
  public final EvriNixItemBean bean;

  public GiftResourceDownloadTask(GiftOverlay.GiftPopupHolder holder, EvriNixItemBean bean) {
    this.bean = bean;
  }

  @Override
  public void run() {
    String key = CacheManager.keyTertiary;
    CacheManager cache = CacheManager.InstanceHolder.instance;
    String dir = cache.getDirFor(LookupUtil.lookup("", ""), true) + File.separator;
    String fileUrl = dir + DigestUtil.digestHex(this.bean.effectUrl);
    DownloadInfo.Builder builder = new DownloadInfo.Builder(this.bean.effectUrl);
    builder.displayable = true;
    builder.shouldNotify = true;
    builder.taggable = true;
    builder.targetFile = fileUrl;
    builder.title = LookupUtil.lookup("", "");
    builder.priority = 1;
    cache.requestDownloadListened(new DownloadInfo(builder), null);
  }
}
