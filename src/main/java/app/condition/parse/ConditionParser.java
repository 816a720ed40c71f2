/*
 * Turns JSON rule descriptions into Rule objects that pair a tree of ConditionNode checks with a
 * list of ActionItems. parseRule reads the condition object through parseCondition, which
 * recursively yields either a DataConver holding one ConditionState leaf or an ArrayConver whose
 * first element is an operator and whose rest are children. buildCondition then folds that list
 * into a binary tree of operator nodes. As a side effect, every recognised leaf and action is
 * recorded in the instance lists conditionRecords and actionRecords, so an instance collects
 * records across all the rules it parses.
 */
package app.condition.parse;

import android.text.TextUtils;

import model.ActionItem;
import model.ActionRecord;
import app.callback2.Rule;
import app.condition.ConditionNode;
import app.condition.ConditionState;
import app.condition.ItemKey;
import com.hl.apollo.condition.ConditionOperator;
import com.hl.apollo.ext.condition_conver.ArrayConver;
import com.hl.apollo.ext.condition_conver.DataConver;
import com.hl.apollo.ext.condition_conver.IConver;
import com.hl.apollo.ext.condition_conver.OperatorConver;
import app.strings.StringLookup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-instance state that parseCondition and parseRule append to and never clear, so reusing
 * one instance for many rules accumulates the records of all of them.
 */
public class ConditionParser {

    public List<Rule> rules;
    /**
     * Gets one ItemKey for each distinct leaf condition that mapped to a url, added in parse order
     * and skipped when contains already finds an equal entry.
     */
    public List<ItemKey> conditionRecords = new ArrayList<>();
    /**
     * Gets one ActionRecord per distinct resolved action name and key; entries stay even when the
     * rule that produced them is later rejected.
     */
    public List<ActionRecord> actionRecords = new ArrayList<>();
    public String lastKey;
    public String name;

    public static final String DEFAULT_TAG = StringLookup.lookup("", "");

    public static final String DEFAULT_NAME = StringLookup.lookup("", "");

    public ConditionParser(String name) {
        this.name = name;
    }

    /**
     * Expects the list form built by parseCondition: index 0 holds the operator and every later
     * element is an ARRAY or DATA conversion; any other type is ignored by both loops.
     */
    public final ConditionNode buildCondition(List<IConver> lconver) {

        ConditionNode ret = null;
        // An empty list throws here, and a first element that is not an operator makes the cast
        // fail; parseCondition always puts an OperatorConver first.
        ConditionOperator operator = (ConditionOperator) lconver.get(0).getData();

        int size = lconver.size();

        // Nested groups first, then plain conditions; each new node is joined to the previous result by the operator
        for (int i=1; i<size; i++) {

            // For [AND, group G, leaf x, leaf y] the first loop sets ret to the tree of G, then
            // the second loop makes AND(x, G) and then AND(y, AND(x, G)); the newest node is
            // always the left child and the accumulated tree the right.
            if (lconver.get(i).getType() == IConver.Type.ARRAY) {

                List<IConver> lc = (List<IConver>) lconver.get(i).getData();

                ConditionNode node = buildCondition(lc);

                // The very first node becomes ret as it is; only later nodes get a fresh operator
                // node above them, and both children get their parent set so the tree can be
                // walked upward.
                if (ret != null) {

                    ConditionNode operatorNode = new ConditionNode();

                    operatorNode.operator = operator;
                    node.parent = operatorNode;
                    ret.parent = operatorNode;
                    operatorNode.left = node;
                    operatorNode.right = ret;
                    node = operatorNode;
                }

                // Evaluated after each join, so every intermediate operator node is evaluated once
                // its two children are in place.
                node.evaluate();
                ret = node;

            }
        }

        // This second pass runs only after all nested groups are joined, so plain leaves always
        // sit above the groups in the tree whatever their order in the input.
        for (int i=1; i<size; i++) {

            if (lconver.get(i).getType() == IConver.Type.DATA) {

                ConditionState state = (ConditionState) lconver.get(i).getData();

                // Builds a new ConditionState from the parsed one instead of reusing it, copying
                // label, subtitle, state and hint, so the node put into the tree is not the object
                // held in the conversion list.
                ConditionNode node = new ConditionState();

                ((ConditionState)node).label = state.label;
                ((ConditionState)node).subtitle = state.subtitle;
                ((ConditionState)node).setState(state.state);
                ((ConditionState)node).hint = state.hint;

                if (ret != null) {

                    ConditionNode operatorNode = new ConditionNode();

                    operatorNode.operator = operator;
                    node.parent = operatorNode;
                    ret.parent = operatorNode;
                    operatorNode.left = node;
                    operatorNode.right = ret;
                    node = operatorNode;
                }

                node.evaluate();
                ret = node;

            }
        }

        // Null when the list holds only the operator, because neither loop then creates a node.
        return ret;
    }

    /**
     * Returns null for any leaf that is not recognised or lacks a required field, and for any
     * group that contains such a leaf, so one bad leaf rejects the whole condition.
     */
    public final IConver parseCondition(JSONObject jsonObject) {

        JSONArray jsonArray = jsonObject.optJSONArray(StringLookup.lookup("", ""));

        // An object with a non-empty array under the looked-up key is a group; anything else,
        // including an empty array, is read as a single leaf.
        if (jsonArray != null && jsonArray.length() > 0) {

            LinkedList<IConver> arrayList = new LinkedList<>();

            // Only 1 selects AND; every other value, including a missing field that optInt reads
            // as 0, selects OR.
            int operator = jsonObject.optInt(StringLookup.lookup("", ""));
            if (operator == 1) {
                arrayList.add(new OperatorConver(ConditionOperator.AND));
            } else {
                arrayList.add(new OperatorConver(ConditionOperator.OR));
            }

            int size = jsonArray.length();

            for (int i = 0; i < size; i++) {
                JSONObject o = jsonArray.optJSONObject(i);
                // Recursion handles groups inside groups to any depth, each group keeping its own
                // operator.
                IConver iConver = parseCondition(o);

                if (iConver != null) {
                    arrayList.add(iConver);
                } else {
                    // Leaves parsed before the failing child have already added their ItemKeys to
                    // conditionRecords, and those entries are not removed.
                    return null;
                }
            }

            // Reaching this point means every child was added after the operator, so the list
            // holds at least two elements and the group is returned.
            if (arrayList.size() > 1) {
                return new ArrayConver(arrayList);
            }
        } else {

            // A leaf stays null, and the method returns null, unless the sourceType and type pair
            // below maps to a url.
            ConditionState state = null;

            try {

                // getInt throws JSONException when a field is missing or not a number; the catch
                // below turns that into a null result instead of letting it propagate.
                int sourceType = jsonObject.getInt(StringLookup.lookup("", ""));
                int type = jsonObject.getInt(StringLookup.lookup("", ""));
                // extraId and result are optional and default to 0 through optInt.
                int extraId = jsonObject.optInt(StringLookup.lookup("", ""));

                int compareType = jsonObject.getInt(StringLookup.lookup("", ""));
                int compareValue = jsonObject.getInt(StringLookup.lookup("", ""));

                int result = jsonObject.optInt(StringLookup.lookup("", ""));

                String key = jsonObject.getString(StringLookup.lookup("", ""));
                // extra packs extraId and compareType into a small JSON string stored on the
                // ItemKey.
                JSONObject extraObject = new JSONObject();
                extraObject.putOpt(StringLookup.lookup("", ""), extraId);

                extraObject.putOpt(StringLookup.lookup("", ""), compareType);

                String extra = extraObject.toString();

                // hint carries the result value together with the whole leaf object serialised as
                // a string, so the original leaf JSON travels with the node.
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.putOpt(StringLookup.lookup("", ""), result);
                jsonObject1.put(StringLookup.lookup("", ""), jsonObject.toString());
                String hint = jsonObject1.toString();

                // compareValue 1 gives state 2; any other compareValue, such as 0 or 5, gives
                // state 0.
                int state1 = compareValue == 1 ? 2 : 0;

                String url = null;
                String title = null;
                String text = null;

                // Picks title, text and url from the sourceType and type pair; title and text are
                // set only for sourceTypes 1, 2, 3, 9, 10, 11, 12, 17, 25, 26 and 31 and stay null
                // for the others.
                if (sourceType == 1) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 2) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 3) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 4) {

                    // From here on several sourceTypes set only url, so their ItemKey gets a null
                    // title and text.
                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 5) {

                    // sourceType 5 has no url for type 3, so such a leaf is rejected.
                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 6) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 7) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 8) {

                    // sourceType 8 maps only type 2; type 1 or 3 leaves url null.
                    if (type == 2) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 9) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 10) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 11) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }
                } else if (sourceType == 12) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 13) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 14) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 15) {

                    if (type == 2) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 16) {

                    if (type == 2) {
                        url = StringLookup.lookup("", "");
                    }
                } else if (sourceType == 17) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 18) {

                    // sourceType 18 accepts types 2 and 3 but not 1.
                    if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 19) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 20) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 21) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 22) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 23) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                }else if (sourceType == 24) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 25) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 26) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 27) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 28) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 29) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 30) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 31) {

                    title = StringLookup.lookup("", "");
                    text = StringLookup.lookup("", "");

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 32) {

                    // sourceType 32 accepts only type 2.
                    if (type == 2) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 35) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }

                } else if (sourceType == 40) {

                    if (type == 1) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 2) {
                        url = StringLookup.lookup("", "");
                    } else if (type == 3) {
                        url = StringLookup.lookup("", "");
                    }
                }

                // url stays null for any type not listed under its sourceType and for sourceTypes
                // without a branch, such as 33, 34, 36 to 39 or anything above 40 or below 1.
                if (url != null) {
                    ItemKey conditionRecord = new ItemKey();
                    conditionRecord.key = key;
                    conditionRecord.url = url;
                    conditionRecord.title = title;
                    conditionRecord.text = text;
                    conditionRecord.extra = extra;
                    // Deduplication depends on ItemKey equality, so two leaves with the same
                    // fields produce one record while both still produce their own ConditionState.
                    if (!conditionRecords.contains(conditionRecord)) {
                        conditionRecords.add(conditionRecord);
                    }

                    // label and subtitle both take the key, so the key read from the leaf names
                    // the node.
                    state = new ConditionState();
                    state.label = key;
                    state.subtitle = key;
                    state.setState(state1);
                    state.hint = hint;
                }

            } catch (JSONException e) {
                // Only the trace is printed; state is still null, so a leaf with a missing
                // required field returns null.
                e.printStackTrace();
            }

            if (state != null) {
                return new DataConver(state);
            }

        }

        return null;
    }

    /**
     * Returns null for an unsupported action, a condition that does not parse, or an action block
     * that fails; a missing condition or action object throws JSONException to the caller instead.
     */
    public final Rule parseRule(String ascii, JSONObject jsonObject, String id, int action) throws JSONException {

        // Only actions 1 and 2 are handled; this early exit keeps the action branch below from
        // ever being skipped.
        if(action != 1 && action != 2) {
            return null;
        }

        Rule rule = new Rule();
        rule.name = ascii;
        // Priority is fixed at 0 for every rule built here, and the rule name is taken from the
        // first argument.
        rule.setPriority(0);

        // Must be called before the action is read, so conditionRecords gets this rule's leaves
        // even if the action later fails.
        JSONObject conditionObject = jsonObject.getJSONObject(StringLookup.lookup("", ""));

        IConver iConver = parseCondition(conditionObject);
        if (iConver == null) {
            return null;
        }

        ConditionNode root = null;

        // A top-level group goes through buildCondition; a single leaf is copied into a fresh
        // ConditionState and used directly as the root.
        if (iConver.getType() == IConver.Type.ARRAY) {
            List<IConver> list = (List<IConver>) iConver.getData();
            ConditionNode node = buildCondition(list);
            root = node;
        } else if (iConver.getType() == IConver.Type.DATA) {

            // The same field copy as in buildCondition, so the root is a new object rather than
            // the parsed one.
            ConditionState state = (ConditionState) iConver.getData();

            ConditionNode node = new ConditionState();

            ((ConditionState)node).label = state.label;
            ((ConditionState)node).subtitle = state.subtitle;
            ((ConditionState)node).setState(state.state);
            ((ConditionState)node).hint = state.hint;

            root = node;
        }
        rule.condition = root;

        // getJSONObject throws when the action object is missing, and that exception leaves
        // parseRule uncaught.
        JSONObject actionObject = jsonObject.getJSONObject(StringLookup.lookup("", ""));

        List<ActionItem> actionItems = null;

        // Always true here because of the check at the top of the method.
        if (action == 1 || action == 2) {

            try {
                String key = actionObject.getString(StringLookup.lookup("", ""));
                int code = actionObject.getInt(StringLookup.lookup("", ""));

                // jsonValue is the object held inside the input JSON, so the puts below also
                // change the caller's object.
                JSONObject jsonValue = actionObject.getJSONObject(StringLookup.lookup("", ""));
                // The id is added only when it is non-null and non-empty.
                if (!TextUtils.isEmpty(id)) {
                    jsonValue.putOpt(StringLookup.lookup("", ""), id);
                }

                // Created before the code is mapped, so an unknown code leaves an empty list and
                // the rule is still returned, with no items.
                actionItems= new ArrayList<>();

                String val = null;

                if (action == 1) {

                    // For action 1, codes 0, 3 and 7 share one action name and codes 1, 2, 4, 5
                    // and 6 each have their own; other codes resolve to null.
                    if (code == 0 || code == 3 || code ==  7) {
                        val = StringLookup.lookup("", "");
                    } else if (code == 1) {
                        val = StringLookup.lookup("", "");
                    } else if (code == 2) {
                        val = StringLookup.lookup("", "");
                    } else if (code == 4) {
                        val = StringLookup.lookup("", "");
                    } else if (code == 5) {
                        val = StringLookup.lookup("", "");
                    } else if (code == 6) {
                        val = StringLookup.lookup("", "");
                    }

                } else if (action == 2) {

                    // For action 2, codes 0 and 1 share one action name, code 2 also attaches a
                    // nested object, code 3 has its own name, and any other code resolves to null.
                    if (code == 0 || code == 1) {
                        val = StringLookup.lookup("", "");
                    } else if (code == 2) {
                        val = StringLookup.lookup("", "");

                        // The nested object holds the number 4 and a serialised inner object, and
                        // is itself stored serialised into jsonValue under a looked-up key.
                        JSONObject wakeObject = new JSONObject();
                        wakeObject.putOpt(StringLookup.lookup("", ""), 4);

                        JSONObject appObject = new JSONObject();

                        // The inner object carries ServerConfig.API_BASE as its single value.
                        appObject.putOpt(StringLookup.lookup("", ""), ServerConfig.API_BASE);

                        wakeObject.putOpt(StringLookup.lookup("", ""), appObject.toString());

                        jsonValue.put(StringLookup.lookup("", ""), wakeObject.toString());

                    } else if (code == 3) {
                        val = StringLookup.lookup("", "");
                    }

                }

                // With no resolved name, no record or item is made, leaving actionItems empty but
                // not null.
                if (val != null) {
                    ActionRecord actionRecord = new ActionRecord();
                    actionRecord.action = val;
                    actionRecord.key = key;
                    // As with conditions, a repeated action name and key pair is recorded once per
                    // parser instance.
                    if (!actionRecords.contains(actionRecord)) {
                        actionRecords.add(actionRecord);
                    }

                    ActionItem actionItem = new ActionItem();
                    // The action key serves as both the item id and the item key, and type is
                    // always 0.
                    actionItem.id = key;
                    actionItem.key = key;
                    actionItem.type = 0;

                    // The payload is a JSON string holding the serialised jsonValue, so it
                    // includes the id and any nested object added above, plus a long value fixed
                    // at 0.
                    JSONObject actionJson = new JSONObject();
                    actionJson.putOpt(StringLookup.lookup("", ""), jsonValue.toString());
                    actionJson.putOpt(StringLookup.lookup("", ""), 0L);
                    String actionX = actionJson.toString();

                    actionItem.payload = actionX;
                    actionItems.add(actionItem);
                }
            } catch (JSONException e) {
                // Any missing or mistyped action field discards the items, which makes the method
                // return null below.
                e.printStackTrace();
                actionItems = null;
            }

        }

        // Null here only after a JSONException in the action block, since the earlier path always
        // assigns a list.
        if (actionItems == null) {
            return null;
        }

        // The rule is complete only at this point: name, priority, condition root and items are
        // all set.
        rule.items = actionItems;

        return rule;
    }

}
