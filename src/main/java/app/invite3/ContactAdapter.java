/*
 * Supplies a list view with rows for a mixed list of RecContactBO items, choosing one of three
 * layouts by each item's itemType: 0 for a section header, 1 for a recommended user with a toggle
 * button, and 2 for a phone contact with an invite action. getView reuses a recycled view only
 * when its tag holds the holder class for that layout, otherwise it inflates a new one. A toggle
 * click sends a request through NetRequest with a ContactCallback, which later re-enables the
 * toggle and updates the item's selected flag and invitedIds. An invite click starts an external
 * activity and records the contact's name in sentIds.
 */
package app.invite3;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.user.recommend.presenter.BO.RecContactBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.io.InputStream;
import java.util.HashSet;
import java.util.List;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import app.net6.AppConfig;

import app.dialog10.NetRequest;

import app.bridge2.FollowConstants;

import app.ui7.UserProfileLauncher;

import app.AppRuntime;

import app.assets.ResourceHelper;

import app.stats3.ReportUtils;

import util.strings.StringDecoder;

import constants.Constants;

public class ContactAdapter extends BaseAdapter {
    /**
     * Used to open a profile when a row is clicked, and read by ContactCallback to check the
     * screen is still alive; while it is null, row clicks open nothing.
     */
    public Activity activity = null;
    public List<RecContactBO> contacts = null;
    /**
     * Names of contacts whose toggle was switched on, added and removed by ContactCallback;
     * entries are keyed by name, so two contacts with the same name share one entry.
     */
    public HashSet<String> invitedIds = new HashSet<>();
    /**
     * Names of contacts for whom the invite activity was started, filled by the subtitle click in
     * type-2 rows.
     */
    public HashSet<String> sentIds = new HashSet<>();
    /**
     * Defaults to 0; only a type-1 row at this exact position shows its hint text.
     */
    public int lastPosition;

    /**
     * Cached views of a type-1 row, stored as the row view's tag so a recycled view skips the
     * findViewById lookups.
     */
    public static class RecommendHolder {
        public LabelImageView avatar;
        public TextView nameText;
        public BitmapSafeImageView icon;
        public TextView subText;
        public BitmapSafeImageView toggle;
        public TextView hintText;
    }

    /**
     * Cached views of a type-0 header row.
     */
    public static class ContactHeaderHolder {
        public ViewGroup container;
        public LMTextView label;
    }

    /**
     * Cached views of a type-2 contact row; the text fields are found as LMTextView and held as
     * TextView.
     */
    public static class ContactHolder {
        public LabelImageView avatar;
        public LMTextView contactName;
        public TextView phone;
        public TextView subtitle;
        public TextView footer;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later getView calls read
     * whatever the list holds then.
     */
    public ContactAdapter(@NonNull List<RecContactBO> contacts, Activity activity) {
        this.contacts = contacts;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (contacts != null) ? contacts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (contacts != null) ? contacts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every itemType in use, since the framework expects getItemViewType to return
        // a value from 0 up to one less than this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        RecContactBO bo = contacts.get(position);
        // The item's own itemType picks the layout; getView accepts only 0, 1 and 2.
        return bo.itemType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactHolder contactHolder;
        ContactHeaderHolder headerHolder;
        RecommendHolder holder;
        int type = contacts.get(position).itemType;
        switch (type) {
            default:
                // An itemType outside 0 to 2 has no layout, so it is rejected with an exception
                // instead of producing an empty row.
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            case 2:
                // A recycled view is reused only if its tag is a ContactHolder; a view left over
                // from another row type is replaced by a fresh inflation.
                if (convertView != null && convertView.getTag() instanceof ContactHolder) {
                    contactHolder = (ContactHolder) convertView.getTag();
                } else {
                    // Inflated without a parent view, so the root's layout_ attributes from the
                    // XML are not applied.
                    convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aammoo, null);
                    contactHolder = new ContactHolder();
                    contactHolder.avatar = (LabelImageView) convertView.findViewById(R.id.ccuuvv);
                    contactHolder.contactName = (LMTextView) convertView.findViewById(R.id.jjddqq);
                    contactHolder.phone = (LMTextView) convertView.findViewById(R.id.jjhhvv);
                    contactHolder.subtitle = (LMTextView) convertView.findViewById(R.id.xxmm);
                    contactHolder.footer = (LMTextView) convertView.findViewById(R.id.bbaazz);
                    LMTextView seeAll = (LMTextView) convertView.findViewById(R.id.bbaavv);
                    convertView.setTag(contactHolder);
                }
                // The avatar field is read as a contact URI here; the contacts provider returns
                // null when the contact has no photo, and the placeholder drawable is shown
                // instead.
                InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(
                        AppRuntime.application.getContentResolver(), Uri.parse(contacts.get(position).avatar));
                if (is != null) {
                    Bitmap bitmap = LMBitmapHelper.decodeStream(is);
                    contactHolder.avatar.setImageBitmap(bitmap);
                } else {
                    contactHolder.avatar.setImageResource(R.drawable.aawwnn);
                }

                // The name is shortened by ReportUtils.truncateTitle; the phone number is shown as
                // stored.
                contactHolder.contactName.setAppText(ReportUtils.truncateTitle(contacts.get(position).name));
                contactHolder.phone.setText(contacts.get(position).phone);
                // The listener reads contacts.get(position) when it is clicked, not when it is
                // bound, so it acts on whatever item sits at this index at that moment.
                contactHolder.subtitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URI is a fixed prefix followed by the raw phone number, and the
                        // intent carries a text extra formatted with the default host.
                        Uri uri = Uri.parse(StringDecoder.decode("", "") + contacts.get(position).phone);
                        Intent intent = new Intent(StringDecoder.decode("", ""), uri);
                        intent.putExtra(StringDecoder.decode("", ""),
                                ResourceHelper.getInstance().getFormattedString(R.string.hhqqrr, AppConfig.getDefaultHost()));
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the
                        // activity is started from the application context and not from an
                        // Activity.
                        intent.addFlags(268435456);
                        PackageManager pm = AppRuntime.application.getPackageManager();
                        if (pm != null) {
                            // 65536 is PackageManager.MATCH_DEFAULT_ONLY; the intent is started
                            // only when at least one activity can take it, avoiding the exception
                            // startActivity throws when nothing matches.
                            List<ResolveInfo> info = pm.queryIntentActivities(intent, 65536);
                            boolean supported = (info != null) && info.size() > 0;
                            if (supported) {
                                AppRuntime.application.startActivity(intent);
                                StringDecoder.decode("", "");
                                ContentValues values = new ContentValues();
                                String key = StringDecoder.decode("", "");
                                String value = StringDecoder.decode("", "");
                                values.put(key, !TextUtils.isEmpty(value)
                                        ? value.replace(Constants.decode("", ""), Constants.decode("", ""))
                                        : value);
                                // The name is recorded only after the activity has started, so a
                                // phone with no matching app leaves sentIds unchanged.
                                sentIds.add(contacts.get(position).name);
                            }
                        }
                    }
                });
                // Only the last row shows its footer; the other rows use INVISIBLE, which still
                // keeps the footer's space, so the rows' height does not change.
                if (position == contacts.size() - 1) {
                    contactHolder.footer.setVisibility(View.VISIBLE);
                } else {
                    contactHolder.footer.setVisibility(View.INVISIBLE);
                }
                break;
            case 0:
                // A header row reuses a view only if its tag is a ContactHeaderHolder.
                if (convertView != null && convertView.getTag() instanceof ContactHeaderHolder) {
                    headerHolder = (ContactHeaderHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aammnn, null);
                    headerHolder = new ContactHeaderHolder();
                    headerHolder.container = (ViewGroup) convertView.findViewById(R.id.ddyyii);
                    headerHolder.label = (LMTextView) convertView.findViewById(R.id.iinnii);
                    convertView.setTag(headerHolder);
                }
                // A header at the very top has its container set to GONE, taking no space, while
                // every later header shows it.
                if (position == 0) {
                    headerHolder.container.setVisibility(View.GONE);
                } else {
                    headerHolder.container.setVisibility(View.VISIBLE);
                }
                // For type-0 items, title carries the header text.
                headerHolder.label.setAppText(contacts.get(position).title);
                break;
            case 1:
                if (convertView != null && convertView.getTag() instanceof RecommendHolder) {
                    holder = (RecommendHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aammmm, null);
                    holder = new RecommendHolder();
                    holder.avatar = (LabelImageView) convertView.findViewById(R.id.ccuuvv);
                    holder.nameText = (LMTextView) convertView.findViewById(R.id.jjddqq);
                    holder.icon = (BitmapSafeImageView) convertView.findViewById(R.id.ccxxpp);
                    holder.subText = (LMTextView) convertView.findViewById(R.id.jjhhjj);
                    holder.toggle = (BitmapSafeImageView) convertView.findViewById(R.id.xxhh);
                    holder.hintText = (LMTextView) convertView.findViewById(R.id.bbaazz);
                    LMTextView seeAll = (LMTextView) convertView.findViewById(R.id.bbaavv);
                    convertView.setTag(holder);
                }
                // Here the avatar string goes to displayImage with the placeholder, unlike type-2
                // rows, which read it as a contact URI.
                holder.avatar.displayImage(contacts.get(position).avatar, R.drawable.aawwnn, null);
                holder.nameText.setText(contacts.get(position).name);
                holder.subText.setText(ReportUtils.truncateTitle(contacts.get(position).nickname));
                // When non-empty, email must hold a decimal integer, because Integer.parseInt
                // throws otherwise; when empty, the icon is left as it was, which on a recycled
                // view is the previous row's icon.
                if (!TextUtils.isEmpty(contacts.get(position).email)) {
                    FollowConstants.setLevelIcon(holder.icon, Integer.parseInt(contacts.get(position).email));
                }
                // The toggle's tag mirrors its drawable id so that the click handler can read the
                // shown state from the view itself.
                if (contacts.get(position).selected) {
                    holder.toggle.setImageResource(R.drawable.ccjjff);
                    holder.toggle.setTag(R.drawable.ccjjff);
                } else {
                    holder.toggle.setImageResource(R.drawable.bbkkcc);
                    holder.toggle.setTag(R.drawable.bbkkcc);
                }
                holder.toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle stays disabled until ContactCallback re-enables it, which
                        // blocks a second request while one is pending.
                        holder.toggle.setEnabled(false);
                        RecContactBO item = contacts.get(position);
                        if (item != null) {
                            if (holder.toggle.getTag() != null && holder.toggle.getTag() instanceof Integer) {
                                // focus is true when the toggle shows the off drawable, so each
                                // click asks for the opposite of the shown state; a toggle tagged
                                // R.drawable.bbkkcc sends focus = true, and one tagged
                                // R.drawable.ccjjff sends false.
                                boolean focus = ((Integer) holder.toggle.getTag()).intValue() != R.drawable.ccjjff;
                                NetRequest.sendSimpleRequest(item.uid, focus, new ContactCallback(ContactAdapter.this, item, holder.toggle));
                            }
                        }
                        StringDecoder.decode("", "");
                        ContentValues values = new ContentValues();
                        String key = StringDecoder.decode("", "");
                        String value = StringDecoder.decode("", "");
                        values.put(key, !TextUtils.isEmpty(value)
                                ? value.replace(Constants.decode("", ""), Constants.decode("", ""))
                                : value);
                    }
                });
                if (position == lastPosition) {
                    holder.hintText.setVisibility(View.VISIBLE);
                } else {
                    holder.hintText.setVisibility(View.INVISIBLE);
                }
                // A click elsewhere on the row opens the profile of the uid at this position, but
                // only when the adapter has an activity.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null) {
                            UserProfileLauncher.launch(activity, contacts.get(position).uid, null, 0, true);
                        }
                        StringDecoder.decode("", "");
                        ContentValues values = new ContentValues();
                        String key = StringDecoder.decode("", "");
                        String value = StringDecoder.decode("", "");
                        values.put(key, !TextUtils.isEmpty(value)
                                ? value.replace(Constants.decode("", ""), Constants.decode("", ""))
                                : value);
                    }
                });
                break;
        }
        return convertView;
    }
}
