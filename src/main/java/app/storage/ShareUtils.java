/*
 * Rewrites image share URLs so they point at a locally cached copy through a FileProvider content
 * URI, keeping the original host parameters and query. The host appended to shared links is the
 * proxy host or the file host, depending on ChatUtils.initialized.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.download3.CacheManager;
import app.format.TextHelper;
import app.mirovan.MiroVan;
import app.logging.LogHolder;
import app.prefs.MmkvStore;
import app.util2.ChatUtils;
import app.util6.StringCodec;

import java.io.File;
import java.util.Objects;

/**
 * 图片分享的一些工具方法
 */
public class ShareUtils {
    /**
     * Computed once when the class loads, so a later change to ChatUtils.initialized does not
     * affect it.
     */
    public static final String sharePrefix = ChatUtils.initialized ? UrlUtils.proxyHost + StringCodec.encode("", "") : UrlUtils.getFileHost() + StringCodec.encode("", "");

    public interface FileRef {
    }

    public interface ViewRef {
    }

    //这里做图片分享的处理
    public static String toFileProviderUrl(Context mAppContext, String url) {
        // Only URLs starting with one of two prefixes are rewritten; any other URL, and every
        // failed step below, returns url unchanged. A null url throws NullPointerException here.
        if (url.startsWith(StringCodec.encode("", "")) || url.startsWith(StringCodec.encode("", ""))) {
            String targetId;
            String relativePath;
            String domainBody, xxParams;
            try {
                // targetId is the text between a marker and the next separator. relativePath
                // starts one character after targetId and ends just past another marker.
                // domainBody runs from a marker up to the query, which goes into xxParams when
                // present. A missing marker makes indexOf return -1 and substring throw, which the
                // catch logs before returning url.
                String shareFlagTemp = url.substring(url.indexOf(StringCodec.encode("", "")) + StringCodec.encode("", "").length());

                targetId = shareFlagTemp.substring(0, shareFlagTemp.indexOf(StringCodec.encode("", "")));
                relativePath = url.substring(url.indexOf(targetId) + targetId.length() + 1, url.indexOf(StringCodec.encode("", "")) + StringCodec.encode("", "").length());
                int queryIndex = url.indexOf(StringCodec.encode("", ""));
                if (queryIndex >= 0) {
                    domainBody = url.substring(url.indexOf(StringCodec.encode("", "")) + StringCodec.encode("", "").length(), queryIndex);
                    xxParams = url.substring(queryIndex);
                } else {
                    domainBody = url.substring(url.indexOf(StringCodec.encode("", "")) + StringCodec.encode("", "").length());
                    xxParams = null;
                }
            } catch (Exception e) {
                LogHolder.FileLogger.logMessage(StringCodec.encode("", ""), StringCodec.encode("", "") + e);
                return url;
            }

            if (!TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(relativePath)) {
                // The cached path is looked up under a prefix plus targetId. Without it, or
                // without content at localPathTmp plus relativePath, no rewrite happens.
                String filePath = MmkvStore.createDefault().kv.getString(StringCodec.encode("", "") + targetId, "");
                if (TextUtils.isEmpty(filePath)) {
                    return url;
                } else {
                    String localPathTmp = CacheManager.Holder.INSTANCE.getPath(filePath, StringCodec.encode("", ""), false);//获取本地文件路径
                    if (!TextUtils.isEmpty(localPathTmp) && CacheManager.Holder.INSTANCE.hasContent(localPathTmp + relativePath)) {
                        File tempFile = new File(TextHelper.concat(localPathTmp, relativePath));
                        // Throws NullPointerException when AppRuntime.tracker is null, before any
                        // URI is built.
                        Objects.requireNonNull(AppRuntime.tracker);
                        String tempStr = FileProvider.getUriForFile(mAppContext, MiroVan.getChannelName(), tempFile).toString();
                        String appName = StringCodec.encode("", "");
                        String shareAuthorization = ChatUtils.initialized ? UrlUtils.proxyHost : UrlUtils.getFileHost();
                        StringBuilder domainBodyFix = TextHelper.newBuilder(domainBody);
                        // domainBody gets one of two connectors, depending on whether it already
                        // contains a marker. The formatted app name and share host follow, and the
                        // query part is appended last.
                        if (domainBody.contains(StringCodec.encode("", ""))) {
                            domainBodyFix.append(StringCodec.encode("", ""));
                        } else {
                            domainBodyFix.append(StringCodec.encode("", ""));
                        }
                        StringBuilder builder = TextHelper.newBuilderPair(tempStr, domainBodyFix.append(String.format(StringCodec.encode("", ""), appName, shareAuthorization)).toString());
                        if (!TextUtils.isEmpty(xxParams)) {
                            builder.append(xxParams);
                        }
                        return builder.toString();
                    } else {
                        return url;
                    }
                }
            } else {
                return url;
            }
        } else {
            return url;
        }
    }
}
