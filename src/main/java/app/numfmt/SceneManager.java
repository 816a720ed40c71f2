/*
 * Parses a JSON scene description into a PluginConfig holding groups, items and rules, then acts
 * as a DialogCallback that tracks queued dialogs per group. Queues sit in two ranked indexes, one
 * for groups whose isEnabled() is true and one for the rest. The constructor only parses; onCreate
 * must run next to copy the parsed lists into the groups, items and rules maps, which every
 * callback reads, so until then addDialog and removeDialog ignore every dialog. canShow enforces
 * the rules and capacity limits, dismissing queued dialogs as needed, while addDialog and
 * removeDialog keep the queues in step with shown dialogs.
 */
package app.numfmt;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.cache2.RankedCache;
import app.cache2.SortedIndex;
import app.dialog12.DialogCallback;
import app.lang.KeyCombiner;
import app.plugin.PluginConfig;
import app.plugin.PluginDependencies;
import app.plugin.PluginInfo;
import app.plugin.PluginItem;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogConfig;
import com.lorbenix.lmdialogcomponent.config.exception.SenceConfigException;

import report.ErrorReporter;

import app.text.TextConcat;

import oxen.util.ValuePacker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per scene; config stays null when the data is empty, fails validation or is
 * malformed JSON, and canShow then refuses every dialog.
 */
public class SceneManager implements DialogCallback {
    public PluginConfig config;
    public String sceneName;
    /**
     * Group name to group, filled by onCreate from config.plugins; a later entry with the same
     * name replaces an earlier one.
     */
    public Map<String,PluginItem> groups = new HashMap<>();
    /**
     * Item id to item, filled by onCreate; each item's key names its group in the groups map.
     */
    public Map<String,PluginInfo> items = new HashMap<>();
    /**
     * Item id to its rules entry, filled by onCreate from config.groups.
     */
    public Map<String,PluginDependencies> rules = new HashMap<>();
    /**
     * Queues for groups whose isEnabled() is false, looked up by group name; empty queues are
     * removed so size() counts only groups holding dialogs, which the scene-wide limit in canShow
     * depends on.
     */
    public SortedIndex<String, DialogQueue> normalQueues = new RankedCache<>();
    /**
     * Queues for groups whose isEnabled() is true; these do not count toward the scene-wide limit
     * on normal groups.
     */
    public SortedIndex<String, DialogQueue> exclusiveQueues = new RankedCache<>();
    public SceneManager(String newSceneName, String data, Map<String, String> buttonNames) {
        sceneName = newSceneName;
        // With empty data nothing is parsed and config keeps its default null.
        if (!TextUtils.isEmpty(data)){
            try {
                JSONObject json = new JSONObject(data);
                // The local name shadows the field inside the try block; the catch block below
                // therefore formats the field value.
                String sceneName = json.optString(KeyCombiner.combine("", ""));
                json.optString(KeyCombiner.combine("", ""));
                // A missing value defaults to Integer.MAX_VALUE; used as the normal-group limit in
                // canShow, that makes the limit unreachable in practice.
                int version = json.optInt(KeyCombiner.combine("", ""), Integer.MAX_VALUE);
                // Only a config that passes validation is built; otherwise config is set to null
                // and the JSON arrays are not read.
                if (PluginConfig.validate(sceneName, json.optString(KeyCombiner.combine("", "")))){
                    config = new PluginConfig();
                    config.name    = sceneName;
                    config.version = version;
                    List<PluginItem> groupList = new ArrayList<>();
                    Map<String,PluginItem> groupMap = new HashMap<>();
                    JSONArray groupsArray = json.optJSONArray(KeyCombiner.combine("", ""));
                    if (groupsArray != null){
                        // Entries are parsed in array order and PluginItem.parse sees the groups
                        // parsed so far; null results are dropped from both the list and the map.
                        for (int i = 0; i < groupsArray.length(); i++){
                            PluginItem item = PluginItem.parse(groupMap, groupsArray.getString(i));
                            if (item != null){
                                groupList.add(item);
                                groupMap.put(item.getName(), item);
                            }
                        }
                        // Set only when the array exists; onCreate null-checks each list for the
                        // case it was never assigned.
                        config.plugins = groupList;
                    }
                    List<PluginInfo> itemsList = new ArrayList<>();
                    Map<String,PluginInfo> itemsMap = new HashMap<>();
                    JSONArray itemsArray = json.optJSONArray(KeyCombiner.combine("", ""));
                    if (itemsArray != null){
                        for (int i = 0; i < itemsArray.length(); i++){
                            // Items are parsed against the groups parsed above and the items
                            // parsed before them, together with the caller's button names.
                            PluginInfo item = PluginInfo.parse(groupMap, itemsMap, itemsArray.getString(i), buttonNames);
                            if (item != null){
                                itemsList.add(item);
                                itemsMap.put(item.name, item);
                            }
                        }
                        config.pluginInfos = itemsList;
                    }
                    // The temporary group map served only as parse context; the parsed groups live
                    // on in config.plugins.
                    groupMap.clear();

                    List<PluginDependencies> rulesList = new ArrayList<>();
                    Map<String,PluginDependencies> rulesMap = new HashMap<>();
                    JSONArray rulesArray = json.optJSONArray(KeyCombiner.combine("", ""));
                    if (rulesArray != null){
                        for (int i = 0; i < rulesArray.length(); i++){
                            // Rules can only resolve items already parsed, so groups, items and
                            // rules must be parsed in this order.
                            PluginDependencies item = PluginDependencies.parse(itemsMap, rulesMap, rulesArray.getString(i));
                            if (item != null){
                                rulesList.add(item);
                                rulesMap.put(item.name, item);
                            }
                        }
                        config.groups = rulesList;
                    }
                    // Both lookup maps are parse-time helpers only; the runtime maps are filled
                    // from the lists in onCreate.
                    itemsMap.clear();
                    rulesMap.clear();
                } else {
                    config = null;
                }

            } catch (JSONException e) {
                // Any JSON error discards the whole configuration, even if some arrays were
                // already parsed.
                String error = String.format(KeyCombiner.combine("", ""), sceneName);
                ViewHelper.reportConfigError(error, LogTags.Holder.INSTANCE.tag);
                config = null;
            }
        }
    }
    @Override
    public void dismissMatching(@NonNull String groupId, @NonNull String itemId, int reason) {
        // For this one group key the call walks every normal queue; exclusive queues are not
        // visited in this branch.
        if (KeyCombiner.combine("", "").equals(groupId)){
            for (DialogQueue queue : normalQueues){
                dismissGroup(queue, itemId, reason);
            }
            return;
        }
        // For any other key both indexes are checked; dismissGroup returns quietly when a lookup
        // finds no queue.
        DialogQueue queue = normalQueues.getByKey(groupId);
        dismissGroup(queue, itemId, reason);
        queue = exclusiveQueues.getByKey(groupId);
        dismissGroup(queue, itemId, reason);
    }

    @Override
    public void addDialog(BaseDialog dialog) {
        // Unknown groups, including all groups before onCreate, leave the dialog untracked.
        PluginItem group = groups.get(dialog.getGroupId());
        if (group == null){
            return;
        }
        SortedIndex<String, DialogQueue> queues;
        // The group's isEnabled() flag decides which index holds its queue, and removeDialog and
        // canShow must make the same choice.
        if (group.isEnabled()){
            queues = exclusiveQueues;
        }else{
            queues = normalQueues;
        }
        DialogQueue dialogQueue = queues.getByKey(group.getName());
        // Queues are created lazily, on the first dialog of a group.
        if (dialogQueue == null){
            dialogQueue = new DialogQueue(group);
            queues.add(dialogQueue);
        }
        dialogQueue.add(dialog.getId(), dialog);
    }

    @Override
    public void removeDialog(BaseDialog dialog) {
        PluginItem group = groups.get(dialog.getGroupId());
        if (group == null){
            return;
        }
        SortedIndex<String, DialogQueue> queue;
        if (group.isEnabled()){
            queue = exclusiveQueues;
        }else{
            queue = normalQueues;
        }
        DialogQueue dialogQueue = queue.getByKey(group.getName());
        if (dialogQueue == null){
            return;
        }
        String tag = dialogQueue.remove(dialog);
        // Dropping an empty queue keeps normalQueues.size() equal to the number of normal groups
        // that still hold dialogs.
        if (dialogQueue.isEmpty()){
            queue.removeValue(dialogQueue);
        }
    }

    @Override
    public boolean canShow(BaseDialog dialog) {
        // Checks run in order: scene config, item, group, optional-rule conflicts, required-rule
        // evictions, group capacity, scene capacity. A missing config, item or group goes to
        // ErrorReporter.rethrowOrReport and the dialog is refused.
        if (config == null){
            String error = KeyCombiner.combine("", "") + sceneName;
            ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
            return false;
        }
        PluginInfo item = items.get(dialog.getId());
        if (item == null){
            String error = KeyCombiner.combine("", "") + dialog.getId();
            ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
            return false;
        }
        PluginItem group = groups.get(dialog.getGroupId());
        if (group == null){
            String error = KeyCombiner.combine("", "") + dialog.getGroupId();
            ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
            return false;
        }
        // This local shadows the rules field; it is the rules entry for the dialog's own id.
        PluginDependencies rules = this.rules.get(dialog.getId());
        if (rules != null){
            List<String> optional = rules.optional;
            if (optional != null){
                // Each optional-listed item is looked up in its group's queue; if a dialog with
                // that id is queued there, the new dialog is refused, and ids without an item
                // entry are skipped.
                for (String itemId : optional){
                    PluginInfo info = items.get(itemId);
                    if (info == null){
                        continue;
                    }
                    if (normalQueues.contains(info.key)){
                        DialogQueue queue = normalQueues.getByKey(info.key);
                        if (queue.contains(itemId)){
                            String error = KeyCombiner.combine("", "") + dialog.getId() +
                                    KeyCombiner.combine("", "") + config.name +
                                    KeyCombiner.combine("", "") + itemId;
                            ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 1, error);
                            return false;
                        }
                    }
                    if (exclusiveQueues.contains(info.key)){
                        DialogQueue queue = exclusiveQueues.getByKey(info.key);
                        if (queue.contains(itemId)){
                            String error = KeyCombiner.combine("", "") + dialog.getId() +
                                    KeyCombiner.combine("", "") + config.name +
                                    KeyCombiner.combine("", "") + itemId;
                            ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 1, error);
                            return false;
                        }
                    }
                }
            }
        }
        if (rules != null){
            List<String> required = rules.required;
            if (required != null){
                // Each required-listed item has every queued dialog with that id removed from its
                // group's queue and dismissed with reason 2, and a queue left empty is dropped.
                // This loop dismisses the others and never refuses the new dialog.
                for (String itemId : required){
                    PluginInfo info = items.get(itemId);
                    if (info == null){
                        continue;
                    }
                    List<BaseDialog> list;
                    if (normalQueues.contains(info.key)){
                        DialogQueue queue = normalQueues.getByKey(info.key);
                        list = queue.removeAllByGroup(itemId);
                        if (list != null && list.size() > 0){
                            for (BaseDialog baseDialog : list) {
                                dismissOne(baseDialog, 2);
                            }
                            String error = KeyCombiner.combine("", "") + itemId +
                                    KeyCombiner.combine("", "") + config.name +
                                    KeyCombiner.combine("", "") + dialog.getId();
                            ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 1, error);
                        }
                        if (queue.isEmpty()){
                            normalQueues.removeValue(queue);
                        }
                    }
                    if (exclusiveQueues.contains(info.key)){
                        DialogQueue queue = exclusiveQueues.getByKey(info.key);
                        list = queue.removeAllByGroup(itemId);
                        if (list != null && list.size() > 0){
                            for (BaseDialog baseDialog : list) {
                                dismissOne(baseDialog, 2);
                            }
                            String error = KeyCombiner.combine("", "") + itemId +
                                    KeyCombiner.combine("", "") + config.name +
                                    KeyCombiner.combine("", "") + dialog.getId();
                            ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 1, error);
                        }
                        if (queue.isEmpty()){
                            exclusiveQueues.removeValue(queue);
                        }
                    }
                }
            }
        }
        SortedIndex<String, DialogQueue> queues;
        if (group.isEnabled()){
            queues = exclusiveQueues;
        }else{
            queues = normalQueues;
        }
        // Group is full: dismiss one queued dialog to make room
        DialogQueue dialogQueue = queues.getByKey(dialog.getGroupId());
        if (dialogQueue != null){
            // getVersion() acts as the group's queue capacity; with a capacity of 3 and 3 dialogs
            // queued, one is polled and dismissed, leaving room for the new one.
            if (dialogQueue.size() >= group.getVersion()){
                BaseDialog queueTop = dialogQueue.poll();
                if (queueTop != null){
                    dismissOne(queueTop, 2);
                    String error = KeyCombiner.combine("", "") + queueTop.getId() +
                            KeyCombiner.combine("", "")+config.name;
                    ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 1, error);
                    if (dialogQueue.isEmpty()){
                        queues.removeValue(dialogQueue);
                    }
                }
            }
        }
        // Too many normal groups: dismiss one dialog from the top-ranked group
        dialogQueue = normalQueues.top();
        if (dialogQueue != null){
            if (normalQueues.size() >= config.version){
                BaseDialog queueTop = dialogQueue.poll();
                if (queueTop != null){
                    dismissOne(queueTop, 2);
                    String error = KeyCombiner.combine("", "") + queueTop.getId() +
                            KeyCombiner.combine("", "")+config.name;
                    ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 1, error);
                    if (dialogQueue.isEmpty()){
                        normalQueues.removeValue(dialogQueue);
                    }
                }
            }
        }
        // Reaching here means the dialog may show; it is not queued here, since addDialog does
        // that.
        String error = KeyCombiner.combine("", "") + dialog.getId() +
                KeyCombiner.combine("", "")+config.name;
        ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 1, error);
        return true;
    }

    @Override
    public Pair<String, Integer> getGroupPriority(BaseDialog dialog) {
        // groupId stays null when the id is empty or the item or its group is unknown, and each
        // such case is reported.
        String groupId = null;
        String id = dialog.getId();
        if (!TextUtils.isEmpty(id)){
            PluginInfo pluginItem = items.get(id);
            if (pluginItem != null){
                PluginItem item = groups.get(pluginItem.key);
                if (item != null){
                    groupId = item.getName();
                }else{
                    String error = KeyCombiner.combine("", "")
                            + pluginItem.key;
                    ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
                }
            }else{
                String error = TextConcat.concat("", "", new StringBuilder(), id);
                ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
            }
        }
        else{
            String error = KeyCombiner.combine("", "");
            ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
        }
        // The default priority packs zeros; it is replaced only when both the item and its group
        // resolve.
        int priority = ValuePacker.packRanges(0, 0);
        // The id is looked up a second time, with the same result as the lookup above.
        id = dialog.getId();
        if (!TextUtils.isEmpty(id)){
            PluginInfo info = items.get(id);
            if (info != null){
                PluginItem group = groups.get(info.key);
                if (group != null){
                    // Group priority and item priority are combined into one int by
                    // ValuePacker.packRanges, in that order.
                    priority = ValuePacker.packRanges(group.getPriority(), info.priority);
                }else{
                    String error = KeyCombiner.combine("", "")
                            + info.key;
                    ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
                }
            }else{
                String error = TextConcat.concat("", "", new StringBuilder(), id);
                ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
            }
        }
        else{
            String error = KeyCombiner.combine("", "");
            ErrorReporter.rethrowOrReport(LogTags.Holder.INSTANCE.tag, new SenceConfigException(error));
        }
        return new Pair<>(groupId, priority);
    }

    /**
     * Null dialogs are ignored, which lets callers pass a poll() result without checking it.
     */
    public final void dismissOne(BaseDialog dialog, int reason){
        if (dialog == null){
            return;
        }
        LMDialogConfig dialogConfig = LMDialogConfig.ConfigHolder.INSTANCE;
        // With async dismissal enabled the reason goes to the shared dialog config; the direct
        // dismiss() call does not receive the reason.
        if (dialogConfig.asyncDismiss){
            dialogConfig.dismissAsync(dialog, reason);
        }else{
            dialog.dismiss();
        }
    }

    /**
     * Dismisses dialogs without removing them from the queue here; canShow removes or polls them
     * before calling dismissOne, while this path leaves the queue as it is.
     */
    public final void dismissGroup(DialogQueue dialogQueue, @NonNull String itemId, int reason){
        if (dialogQueue == null){
            return;
        }
        // This item key selects every dialog in the queue; any other value selects the dialogs
        // whose id equals itemId.
        if (KeyCombiner.combine("", "").equals(itemId)){
            for (BaseDialog baseDialog: dialogQueue){
                dismissOne(baseDialog, reason);
            }
            return;
        }
        List<BaseDialog> list;
        list = dialogQueue.getAllByGroup(itemId);
        if (list != null){
            for (BaseDialog baseDialog: list){
                dismissOne(baseDialog, reason);
            }
        }
    }

    @Override
    public void onCreate() {
        // With a null config the maps stay empty, so canShow refuses every dialog and addDialog
        // and removeDialog do nothing.
        if (config != null){
            if (config.plugins != null){
                for (PluginItem group : config.plugins){
                    groups.put(group.getName(), group);
                }
            }
            if (config.pluginInfos != null){
                for (PluginInfo item : config.pluginInfos){
                    items.put(item.name, item);
                }
            }
            if (config.groups != null){
                for (PluginDependencies rule : config.groups){
                    rules.put(rule.name, rule);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Passes KeyCombiner-built group and item keys with reason 2, the same reason canShow uses
        // when it evicts dialogs.
        dismissMatching(
                KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""),
                2);
    }
}
