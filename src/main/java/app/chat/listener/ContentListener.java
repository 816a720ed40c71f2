/*
 * Callback interface that takes one BaseContent through onContent.
 */
package app.chat.listener;

import com.tallavik.immsgmodel.BaseContent;

public interface ContentListener {
    void onContent(BaseContent baseContent);
}
