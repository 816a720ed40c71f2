/*
 * Holds one goods or gift item for the chat's item lists, and fromJson builds it from a server
 * JSON object, fetching every key through StringLookup. Parsing fills the plain fields first, then
 * gift tags for status 43 and the extra url for status 46. It stamps startTime with the device
 * uptime, which starts the item's countdowns. getEndTimeLeft, getDurationLeft and getDuration
 * measure from that stamp, and setDuration and setEndTime reset it, so both countdowns share one
 * base. The ItemInfo and PlaybackNotifier.Player methods expose the fields to the list views and
 * the player, and clone makes a shallow copy.
 */
package app.chat.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gift3.PlaybackNotifier;
import app.strings.StringLookup;
import app.dispatch.ChatHelper;

/**
 * Parsers and views read and write the public fields directly, so most getters below only give the
 * interface's view of a field, sometimes under another name.
 */
public class Product extends Object implements ItemInfo, PlaybackNotifier.Player {
   public String id;
   public String name;
   public int number;
   public String title;
   public String subtitle;
   public int count;
   public int quantity;
   public int status;
   public int rank;
   public String image;
   public String thumbnail;
   public String link;
   /** The item's resource url (the animation a mode-3 item downloads, the icon a pk ridicule gift shows). */
   public String url;
   public String tagText;
   public double price;
   public double originalPrice;
   public int sortOrder;
   public List<String> keywords;
   /**
    * Seconds left at the moment startTime was stamped; -1 means no limit, and getDurationLeft
    * counts it down from there.
    */
   public long duration;
   /**
    * Uptime in milliseconds at which duration and endTime were last valid; 0 means never stamped,
    * and then both countdowns report 0 seconds left.
    */
   public long startTime;
   /**
    * Seconds left at startTime, counted down by getEndTimeLeft and getDuration; -1 means no limit.
    */
   public long endTime;
   /**
    * Always 4 or 0, because every write goes through setMode.
    */
   public int mode;
   public String remark;
   public String note;
   public boolean available;
   public int position;
   public int category;
   /**
    * The raw value; getVariant reports 0 as 101, but isVariant102 and isVariant103 test this raw
    * field.
    */
   public int variant;
   public int level;
   public int weight;
   public String description;
   /**
    * One StatusInfo per entry of the server's item array, built from the entry's code and text.
    */
   public List<StatusInfo> items;
   public boolean selected;
   public int selectedIndex;
   /**
    * Read back through getSelectedOptionCode, which gives 0 while this is null.
    */
   public StatusInfo selectedOption;
   public boolean expanded = false;
   public boolean locked;
   public boolean pinned;
   @Deprecated public String legacyInfo;
   public String extraInfo;
   public ContactInfo contact;
   public int styleType;
   public int displayIndex;
   public int groupIndex;
   public int state = 0;
   public boolean visible = false;
   public String tip;
   public int sourceType;
   public boolean highlighted = false;
   /** Set by the new user's send-gift guide; the goods list plays the item's entrance animation once and clears it. */
   public boolean verified;
   public int stockCount;
   public int soldCount;
   public int limitCount;
   public int minCount;
   public ItemDetail detail;
   public boolean promoted;
   public String promoTitle = "";
   public String promoId = "";
   public String promoIcon = "";
   /**
    * -1 until a view stores a position through setSelectedPosition.
    */
   public int selectedPosition = -1;
   public int displayType;
   public String labelText = "";
   public String labelColor = "";
   public String labelIcon = "";
   public int labelType;
   public String linkTitle;
   public String linkIcon;
   /**
    * Starts at 1, but fromJson always overwrites it, and a missing key reads as 0.
    */
   public int availability = 1;
   public int saleType;
   public int flags = 0;
   public int lastIndex = -1;
   public List<LabelInfo> labels;
   public StatsInfo stats;
   /**
    * Filled only for gift items (status 43), keyed by GiftTag.buildKey of each tag's key, type and
    * scope; null when there is nothing to hold.
    */
   public Map<String, GiftTag> gifts;
   public String source;
   public boolean recommended = false;
   /**
    * Read only for status 46 items; the other items leave it null.
    */
   public String extraUrl;
   public boolean extraEnabled;
   public String markType;
   public String groupId;
   // set by gift3.RoomDataRequest's item parsers (and live.extras.DeferredTask), read by the chat/gift views
   public int slot;
   public String brief;
   public String label;
   public int kind;
   public int code;
   public int minValue;
   public boolean enabled;
   public boolean hidden;
   /** The picture a hand-drawn gift is painted with (HandGiftBusiness downloads it and keys the sketch by it). */
   public String brand;
   /** The cupid gift's two preview images (CupidGiftDialog shows them left and right of the picked gift). */
   public String tagline2;
   public String tagline3;
   /** Set when this gift of a gift set has been sent (GiftSendTask); cleared with the duration when the set's time runs out (SendGiftSetDialog). */
   public boolean flagged;
   /** The gift's download progress in percent; -1 and 100 mean none is shown (the gift grid and goods list read it). */
   public int progress = -1;
   /** The wish list's category the product was ordered from (WishListPresenter sets it and reads it on the result). */
   public int sourceId;
   /** The current stage's text and icon of a staged gift (the goods list's stage update sets them from the stage's GiftTag and shows them as the item's subtitle and left thumbnail). */
   public String extra;
   public String iconUrl;
   /** The gift's image and its background colour, as the gift card, description and blind-box views show them. */
   public String summaryA;
   public String summaryB;
   /** The key of the stage tag the goods list and gift card look up in gifts. */
   public String footerText;
   public int pageIndex;
   public int lastRank;
   public int tabIndex;
   public boolean sending;
   public boolean ready;
   /** Size values the goods list and wish list compare (width == 1 and depth < height). */
   public int width;
   public int depth;
   public int height;
   public int type;
   public String icon;

   /**
    * A null object gives an item holding only the field defaults: mode 0, availability 1 and
    * startTime 0, so no countdown runs.
    */
   public static Product fromJson(JSONObject json) {
      Product product = new Product();
      if (json == null) {
         return product;
      }

      // Everything up to the label fields sits in one try block. A JSONException, such as
      // getJSONObject raises for an item entry that is not an object, skips the rest of this
      // block, but the fields from stockCount onward are still read below.
      try {
         product.id = json.optString(StringLookup.lookup("", ""));
         product.name = json.optString(StringLookup.lookup("", ""));
         product.number = json.optInt(StringLookup.lookup("", ""));
         product.title = json.optString(StringLookup.lookup("", ""));
         product.subtitle = json.optString(StringLookup.lookup("", ""));
         product.count = json.optInt(StringLookup.lookup("", ""));
         product.quantity = json.optInt(StringLookup.lookup("", ""));
         product.status = json.optInt(StringLookup.lookup("", ""));
         product.category = json.optInt(StringLookup.lookup("", ""));
         product.variant = json.optInt(StringLookup.lookup("", ""));
         product.level = json.optInt(StringLookup.lookup("", ""));
         product.image = json.optString(StringLookup.lookup("", ""));
         product.thumbnail = json.optString(StringLookup.lookup("", ""));
         product.link = json.optString(StringLookup.lookup("", ""));
         product.tagText = json.optString(StringLookup.lookup("", ""));
         // optDouble gives NaN for a missing key; getPrice then yields "0", because casting NaN to
         // int gives 0.
         product.price = json.optDouble(StringLookup.lookup("", ""));
         product.originalPrice = json.optDouble(StringLookup.lookup("", ""));
         product.sortOrder = json.optInt(StringLookup.lookup("", ""));

         // a broken keyword list is skipped without failing the whole item
         try {
            // Absent or empty keyword arrays leave keywords null, not an empty list.
            JSONArray keywordArray = json.optJSONArray(StringLookup.lookup("", ""));
            if (keywordArray != null) {
               int length = keywordArray.length();
               if (length > 0) {
                  product.keywords = new ArrayList<>();
                  for (int i = 0; i < length; i++) {
                     product.keywords.add(keywordArray.optString(i));
                  }
               }
            }
         } catch (Exception ignored) {
         }

         // Both countdowns start now: the server's duration and endTime are seconds left at parse
         // time, and startTime marks that moment.
         product.duration = json.optLong(StringLookup.lookup("", ""), 0L);
         product.startTime = SystemClock.uptimeMillis();
         product.endTime = json.optLong(StringLookup.lookup("", ""), 0L);
         product.rank = json.optInt(StringLookup.lookup("", ""));
         // Goes through setMode, so any value other than 4 is stored as 0.
         product.setMode(json.optInt(StringLookup.lookup("", "")));
         product.remark = json.optString(StringLookup.lookup("", ""));
         product.note = json.optString(StringLookup.lookup("", ""));
         // Any non-zero number counts as available.
         product.available = json.optInt(StringLookup.lookup("", "")) != 0;
         product.weight = json.optInt(StringLookup.lookup("", ""));
         if (json.has(StringLookup.lookup("", ""))) {
            JSONArray itemArray = json.optJSONArray(StringLookup.lookup("", ""));
            if (itemArray != null) {
               // A present array gives a list even when it has no entries, so items is null only
               // when the array is absent.
               product.items = new ArrayList<>();
               for (int i = 0; i < itemArray.length(); i++) {
                  JSONObject itemJson = itemArray.getJSONObject(i);
                  int code = itemJson.optInt(StringLookup.lookup("", ""));
                  product.items.add(new StatusInfo(code, itemJson.optString(StringLookup.lookup("", ""))));
               }
            }
         }

         // Only exactly 1 marks the item recommended; other non-zero values do not.
         product.recommended = json.optInt(StringLookup.lookup("", ""), 0) == 1;
         product.legacyInfo = json.optString(StringLookup.lookup("", ""));
         product.styleType = json.optInt(StringLookup.lookup("", ""));
         product.sourceType = json.optInt(StringLookup.lookup("", ""));
         product.extraInfo = json.optString(StringLookup.lookup("", ""));
         if (json.has(StringLookup.lookup("", ""))) {
            JSONObject contactJson = json.optJSONObject(StringLookup.lookup("", ""));
            if (contactJson != null) {
               product.contact = ContactInfo.parse(contactJson.toString());
            }
         }
         // Only exactly 1 marks the item promoted.
         product.promoted = json.optInt(StringLookup.lookup("", "")) == 1;
         JSONObject promoJson = json.optJSONObject(StringLookup.lookup("", ""));
         if (promoJson != null) {
            product.promoId = promoJson.optString(StringLookup.lookup("", ""));
            product.promoTitle = promoJson.optString(StringLookup.lookup("", ""));
            product.promoIcon = promoJson.optString(StringLookup.lookup("", ""));
         }
         // markType stays null unless the key is present, so hasMark compares against null for
         // other items.
         if (json.has(StringLookup.lookup("", ""))) {
            product.markType = json.optString(StringLookup.lookup("", ""));
         }
         // This runs before the second promo object below, so mode 4 depends on the promoId read
         // from the first object. A promoted item with no promoId keeps the mode it parsed.
         if (product.promoted && !TextUtils.isEmpty(product.promoId)) {
            product.setMode(4);
         }
         // Whenever this object is present, it replaces all three promo strings, even those the
         // first object set.
         JSONObject overrideJson = json.optJSONObject(StringLookup.lookup("", ""));
         if (overrideJson != null) {
            product.promoId = overrideJson.optString(StringLookup.lookup("", ""));
            product.promoTitle = overrideJson.optString(StringLookup.lookup("", ""));
            product.promoIcon = overrideJson.optString(StringLookup.lookup("", ""));
         }
         product.labelText = json.optString(StringLookup.lookup("", ""));
         product.labelColor = json.optString(StringLookup.lookup("", ""));
         product.labelIcon = json.optString(StringLookup.lookup("", ""));
         product.labelType = json.optInt(StringLookup.lookup("", ""));
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // These lines sit outside the try, so they are read even when an exception cut the block
      // above short.
      product.stockCount = json.optInt(StringLookup.lookup("", ""));
      product.soldCount = json.optInt(StringLookup.lookup("", ""));
      product.limitCount = json.optInt(StringLookup.lookup("", ""));
      product.minCount = json.optInt(StringLookup.lookup("", ""));
      product.availability = json.optInt(StringLookup.lookup("", ""));
      product.saleType = json.optInt(StringLookup.lookup("", ""));
      product.linkTitle = json.optString(StringLookup.lookup("", ""));
      product.linkIcon = json.optString(StringLookup.lookup("", ""));
      product.source = json.optString(StringLookup.lookup("", ""));

      // labels stays null when the array is absent; otherwise it holds one LabelInfo per entry,
      // and only the label text is kept from each.
      JSONArray labelArray = json.optJSONArray(StringLookup.lookup("", ""));
      ArrayList<LabelInfo> labelList;
      if (labelArray == null) {
         labelList = null;
      } else {
         labelList = new ArrayList<>();
         for (int i = 0; i < labelArray.length(); i++) {
            JSONObject labelJson = labelArray.optJSONObject(i);
            LabelInfo labelInfo = new LabelInfo();
            labelJson.optString(StringLookup.lookup("", ""));
            labelInfo.label = labelJson.optString(StringLookup.lookup("", ""));
            labelJson.optString(StringLookup.lookup("", ""));
            labelJson.optString(StringLookup.lookup("", ""));
            labelList.add(labelInfo);
         }
      }
      product.labels = labelList;

      // A stats object is always attached, and each counter reads 0 when its key is missing.
      StatsInfo statsInfo = new StatsInfo();
      statsInfo.retryCount = json.optInt(StringLookup.lookup("", ""));
      statsInfo.successCount = json.optInt(StringLookup.lookup("", ""));
      statsInfo.failCount = json.optInt(StringLookup.lookup("", ""));
      statsInfo.skipCount = json.optInt(StringLookup.lookup("", ""));
      statsInfo.totalBytes = json.optLong(StringLookup.lookup("", ""));
      statsInfo.usedBytes = json.optLong(StringLookup.lookup("", ""));
      product.stats = statsInfo;

      // Only gift items (status 43) read tags; other items keep gifts null.
      if (product.isGiftType()) {
         JSONArray giftArray = json.optJSONArray(StringLookup.lookup("", ""));
         HashMap<String, GiftTag> giftMap = null;
         // An empty array also leaves the map null, so callers see the same null for absent and
         // empty.
         if (giftArray != null && giftArray.length() != 0) {
            giftMap = new HashMap<>();
            // parsing stops at the first failure, gifts read so far are kept
            try {
               for (int i = 0; i < giftArray.length(); i++) {
                  JSONObject giftJson = giftArray.optJSONObject(i);
                  // Entries that are not objects are skipped, and the rest of the array is still
                  // read.
                  if (giftJson == null) {
                     continue;
                  }
                  GiftTag giftTag = new GiftTag();
                  giftTag.name = giftJson.optString(StringLookup.lookup("", ""));
                  giftTag.icon = giftJson.optString(StringLookup.lookup("", ""));
                  giftTag.image = giftJson.optString(StringLookup.lookup("", ""));
                  giftJson.optInt(StringLookup.lookup("", ""));
                  giftJson.optInt(StringLookup.lookup("", ""));
                  giftTag.type = giftJson.optInt(StringLookup.lookup("", ""));
                  giftTag.title = giftJson.optString(StringLookup.lookup("", ""));
                  giftTag.subtitle = giftJson.optString(StringLookup.lookup("", ""));
                  giftTag.badge = giftJson.optString(StringLookup.lookup("", ""));
                  giftTag.description = giftJson.optString(StringLookup.lookup("", ""));
                  giftTag.key = giftJson.optString(StringLookup.lookup("", ""));
                  giftTag.scope = giftJson.optInt(StringLookup.lookup("", ""));
                  giftTag.count = giftJson.optInt(StringLookup.lookup("", ""));
                  giftTag.color = giftJson.optString(StringLookup.lookup("", ""));
                  giftTag.expireTime = giftJson.optLong(StringLookup.lookup("", ""));
                  giftTag.extra = giftJson.optString(StringLookup.lookup("", ""));

                  // The inner try means a broken tag list drops only that list; the gift tag
                  // itself is still stored.
                  try {
                     JSONArray tagArray = giftJson.optJSONArray(StringLookup.lookup("", ""));
                     if (tagArray != null) {
                        int length = tagArray.length();
                        if (length > 0) {
                           giftTag.tags = new ArrayList<>();
                           for (int tagIndex = 0; tagIndex < length; tagIndex++) {
                              giftTag.tags.add(tagArray.optString(tagIndex));
                           }
                        }
                     }
                  } catch (Exception ignored) {
                  }

                  // If two tags build the same key, the later one replaces the earlier, because
                  // HashMap.put overwrites.
                  giftMap.put(GiftTag.buildKey(giftTag.key, giftTag.type, giftTag.scope), giftTag);
               }
            } catch (Exception ignored) {
            }
         }
         product.gifts = giftMap;
      }

      // The extra url is read only for status 46; extraEnabled is true only for exactly 1.
      if (product.isStatus46()) {
         product.extraUrl = json.optString(StringLookup.lookup("", ""));
         product.extraEnabled = json.optInt(StringLookup.lookup("", "")) == 1;
      }

      return product;
   }

   @Override
   public boolean isStatus20() {
      return this.status == 20;
   }

   @Override
   public Product clone() {
      Product copy = new Product();
      copy.id = this.id;
      copy.name = this.name;
      copy.number = this.number;
      copy.title = this.title;
      copy.subtitle = this.subtitle;
      copy.count = this.count;
      copy.quantity = this.quantity;
      copy.status = this.status;
      copy.rank = this.rank;
      copy.image = this.image;
      copy.thumbnail = this.thumbnail;
      copy.link = this.link;
      copy.tagText = this.tagText;
      copy.price = this.price;
      copy.originalPrice = this.originalPrice;
      copy.sortOrder = this.sortOrder;
      // setMode is used rather than a plain assignment, so the copy keeps the same mode rule.
      copy.setMode(this.mode);
      copy.remark = this.remark;
      copy.note = this.note;
      copy.position = this.position;
      copy.category = this.category;
      copy.variant = this.variant;
      copy.level = this.level;
      copy.weight = this.weight;
      copy.description = this.description;
      copy.items = this.items;
      copy.selected = this.selected;
      copy.selectedIndex = this.selectedIndex;
      copy.selectedOption = this.selectedOption;
      copy.expanded = this.expanded;
      copy.locked = this.locked;
      copy.pinned = this.pinned;
      copy.legacyInfo = this.legacyInfo;
      copy.extraInfo = this.extraInfo;
      copy.contact = this.contact;
      copy.styleType = this.styleType;
      copy.displayIndex = this.displayIndex;
      copy.groupIndex = this.groupIndex;
      copy.state = this.state;
      copy.visible = this.visible;
      copy.tip = this.tip;
      copy.sourceType = this.sourceType;
      copy.highlighted = this.highlighted;
      copy.stockCount = this.stockCount;
      copy.soldCount = this.soldCount;
      copy.limitCount = this.limitCount;
      copy.minCount = this.minCount;
      copy.detail = this.detail;
      copy.promoted = this.promoted;
      copy.promoTitle = this.promoTitle;
      copy.promoId = this.promoId;
      copy.promoIcon = this.promoIcon;
      copy.selectedPosition = this.selectedPosition;
      copy.displayType = this.displayType;
      copy.labelText = this.labelText;
      copy.labelColor = this.labelColor;
      copy.labelIcon = this.labelIcon;
      copy.labelType = this.labelType;
      copy.linkTitle = this.linkTitle;
      copy.linkIcon = this.linkIcon;
      copy.availability = this.availability;
      copy.saleType = this.saleType;
      copy.lastIndex = this.lastIndex;
      copy.labels = this.labels;
      copy.stats = this.stats;
      copy.gifts = this.gifts;
      copy.source = this.source;
      copy.flags = this.flags;
      copy.recommended = this.recommended;
      copy.markType = this.markType;
      copy.keywords = this.keywords;
      copy.duration = this.duration;
      copy.endTime = this.endTime;
      copy.startTime = this.startTime;
      copy.extraUrl = this.extraUrl;
      copy.extraEnabled = this.extraEnabled;
      copy.slot = this.slot;
      copy.brief = this.brief;
      copy.label = this.label;
      copy.kind = this.kind;
      copy.code = this.code;
      copy.minValue = this.minValue;
      copy.enabled = this.enabled;
      copy.hidden = this.hidden;
      copy.brand = this.brand;
      copy.tagline2 = this.tagline2;
      copy.tagline3 = this.tagline3;
      copy.flagged = this.flagged;
      copy.extra = this.extra;
      copy.iconUrl = this.iconUrl;
      return copy;
   }

   public int getCategory() {
      return this.category;
   }

   /**
    * Variant 0, as an item gets when the key is missing from the server object, reads as 101; any
    * other value passes through unchanged.
    */
   public int getVariant() {
      int value = this.variant;
      return value == 0 ? 101 : value;
   }

   public String getTitle() {
      return this.title;
   }

   // seconds left of endTime, counted from startTime; -1 means no limit
   public long getEndTimeLeft() {
      long endTime = this.endTime;
      if (endTime == -1L) {
         return endTime;
      }
      if (this.startTime == 0L) {
         return 0L;
      }
      long left = endTime - (SystemClock.uptimeMillis() - this.startTime) / 1000L;
      if (left < 0L) {
         return 0L;
      }
      return left;
   }

   // seconds left of duration, counted from startTime; -1 means no limit
   public long getDurationLeft() {
      long duration = this.duration;
      if (duration == -1L) {
         return duration;
      }
      if (this.startTime == 0L) {
         return 0L;
      }
      long left = duration - (SystemClock.uptimeMillis() - this.startTime) / 1000L;
      if (left < 0L) {
         return 0L;
      }
      return left;
   }

   public String getFormattedPrice() {
      // Each call builds a new DecimalFormat with a pattern fetched through StringLookup and the
      // default locale's symbols, so the separators follow the device locale.
      return new DecimalFormat(StringLookup.lookup("", "")).format(this.price);
   }

   // the price in whole coins, as the gift list and senders parse it (Integer.parseInt)
   public String getPrice() {
      // The cast drops the fraction rather than rounding: a price of 12.9 gives "12".
      return String.valueOf((int) this.price);
   }

   public boolean isStatus33() {
      return this.status == 33;
   }

   public boolean isStatus41() {
      return this.status == 41;
   }

   public boolean isStatus34() {
      return this.status == 34;
   }

   public boolean hasMark() {
      // TextUtils.equals is null-safe, so a null markType simply does not match.
      return TextUtils.equals(this.markType, StringLookup.lookup("", ""));
   }

   public boolean isStatus30() {
      return this.status == 30;
   }

   public boolean isStatus17() {
      return this.status == 17;
   }

   public boolean hasLinkInfo() {
      // All three must be non-empty; a link without its title or icon counts as having no link
      // info.
      return !TextUtils.isEmpty(this.link) && !TextUtils.isEmpty(this.linkTitle) && !TextUtils.isEmpty(this.linkIcon);
   }

   public boolean isActive() {
      return this.status == 15;
   }

   public boolean isSpecial() {
      return this.status == 48;
   }

   /**
    * True only for availability 0, which parsing also produces when the key is missing.
    */
   public boolean isUnavailable() {
      return this.availability == 0;
   }

   @Override
   public boolean isVariant102() {
      return this.variant == 102;
   }

   /**
    * fromJson tests this before reading gift tags, so a status changed after parsing does not fill
    * gifts.
    */
   public boolean isGiftType() {
      return this.status == 43;
   }

   @Override
   public boolean isStatus5() {
      return this.status == 5;
   }

   @Override
   public String getDisplayTitle() {
      return this.title;
   }

   public boolean isStatus16() {
      return this.status == 16;
   }

   @Override
   public void setSelectedIndex(int index) {
      this.selectedIndex = index;
   }

   @Override
   public long getDuration() {
      long endTime = this.endTime;
      if (endTime == -1L) {
         return endTime;
      }
      if (this.startTime == 0L) {
         return 0L;
      }
      long left = endTime - (SystemClock.uptimeMillis() - this.startTime) / 1000L;
      if (left < 0L) {
         return 0L;
      }
      return left;
   }

   // only mode 4 is kept, any other value falls back to 0
   public void setMode(int mode) {
      // For example, setMode(3) stores 0 and setMode(4) stores 4.
      this.mode = mode;
      if (mode != 4) {
         this.mode = 0;
      }
   }

   @Override
   public void setSelectedOption(StatusInfo option) {
      this.selectedOption = option;
   }

   /** The player's name for the selected option (PlaybackNotifier clears it on stop). */
   @Override
   public void setCurrentItem(StatusInfo item) {
      setSelectedOption(item);
   }

   public void setDuration(long duration) {
      // An unchanged value returns early, so repeated updates with the same number do not restart
      // the countdown.
      if (this.duration == duration) {
         return;
      }
      this.duration = duration;
      // Resetting the shared startTime also restarts the endTime countdown: with endTime 60 and 20
      // s gone, getEndTimeLeft jumps from 40 back to 60.
      this.startTime = SystemClock.uptimeMillis();
   }

   public void setEndTime(long endTime) {
      // An unchanged value returns early, so repeated updates with the same number keep the
      // countdown running.
      if (this.endTime == endTime) {
         return;
      }
      this.endTime = endTime;
      // Resetting the shared startTime also restarts the duration countdown: with duration 30 and
      // 10 s gone, getDurationLeft jumps from 20 back to 30.
      this.startTime = SystemClock.uptimeMillis();
   }

   @Override
   public String getNumberText() {
      return String.valueOf(this.number);
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public boolean isStatus46() {
      return this.status == 46;
   }

   @Override
   public int getSelectedIndex() {
      return this.selectedIndex;
   }

   @Override
   public int getCount() {
      return this.count;
   }

   @Override
   public String getKey() {
      return this.id;
   }

   @Override
   public String getExtraUrl() {
      return this.extraUrl;
   }

   @Override
   public boolean isStatus2() {
      return this.status == 2;
   }

   @Override
   public boolean isStatus10() {
      return this.status == 10;
   }

   @Override
   public boolean isDefault() {
      return this.status == 100;
   }

   @Override
   public boolean isVariant103() {
      return this.variant == 103;
   }

   @Override
   public int getQuantity() {
      return this.quantity;
   }

   @Override
   public int getDisplayType() {
      return this.displayType;
   }

   @Override
   public boolean isStatus3() {
      return this.status == 3;
   }

   @Override
   public boolean isHighlighted() {
      return this.highlighted;
   }

   @Override
   public String toString() {
      // Starts with a prefix fetched through StringLookup, then appends the fields through
      // ChatHelper's append helpers. The doubles and the boolean are appended directly, each
      // followed by a separator fetched the same way.
      StringBuilder builder = new StringBuilder();
      builder.append(StringLookup.lookup("", ""));
      ChatHelper.appendKeyAndSeed(builder, this.name, "", "");
      ChatHelper.appendKeyAndSeed(builder, this.id, "", "");
      ChatHelper.appendIntAndKey(builder, this.number, "", "");
      ChatHelper.appendKeyAndSeed(builder, this.title, "", "");
      ChatHelper.appendKeyAndSeed(builder, this.image, "", "");
      ChatHelper.appendKeyAndSeed(builder, this.tagText, "", "");
      ChatHelper.appendIntAndKey(builder, this.count, "", "");
      ChatHelper.appendIntAndKey(builder, this.quantity, "", "");
      ChatHelper.appendKeyAndSeed(builder, this.description, "", "");
      ChatHelper.appendIntAndKey(builder, this.status, "", "");
      ChatHelper.appendIntAndKey(builder, this.category, "", "");
      ChatHelper.appendIntAndKey(builder, this.level, "", "");
      builder.append(this.price);
      builder.append(StringLookup.lookup("", ""));
      builder.append(this.originalPrice);
      builder.append(StringLookup.lookup("", ""));
      ChatHelper.appendIntAndKey(builder, this.sortOrder, "", "");
      ChatHelper.appendIntAndKey(builder, this.rank, "", "");
      builder.append(this.available);
      builder.append(StringLookup.lookup("", ""));
      ChatHelper.appendIntAndKey(builder, this.weight, "", "");
      ChatHelper.appendIntAndKey(builder, this.styleType, "", "");
      ChatHelper.appendIntAndKey(builder, this.stockCount, "", "");
      ChatHelper.appendIntAndKey(builder, this.soldCount, "", "");
      return builder.append(this.limitCount).toString();
   }

   @Override
   public List<StatusInfo> getItems() {
      return this.items;
   }

   @Override
   public boolean isMarked() {
      return hasMark();
   }

   @Override
   public void setLoading(boolean selected) {
      this.selected = selected;
   }

   @Override
   public boolean isStatus4() {
      return this.status == 4;
   }

   @Override
   public String getCaption() {
      return this.title;
   }

   @Override
   public int getSelectedOptionCode() {
      // Gives 0 when no option is selected, so a code of 0 cannot be told apart from having no
      // option.
      StatusInfo option = this.selectedOption;
      if (option != null) {
         return option.code;
      }
      return 0;
   }

   /** The price text the item lists show beside the currency icon (as the goods list shows getPrice(); both show the name instead for count 3000). */
   @Override
   public String getDescription() {
      return getPrice();
   }

   /** The user level the item asks for: the item lists dim it when getLevel() is above the user's level, as the goods list does for rank. */
   @Override
   public int getLevel() {
      return this.rank;
   }

   @Override
   public int getState() {
      return this.state;
   }

   @Override
   public String getUrl() {
      return this.url;
   }

   /** The gift set this item belongs to: the panel collects a set's items by it (ErrorHandler.getProducts, as getGroupProducts by groupId) to reset them when the set's time ends (SendGiftSetDialog). */
   @Override
   public String getCoverUrl() {
      return this.groupId;
   }

   @Override
   public boolean isExpanded() {
      return this.expanded;
   }

   @Override
   public boolean isPinned() {
      return this.pinned;
   }

   @Override
   public boolean isVerified() {
      return this.verified;
   }

   public boolean isReady() {
      return this.ready;
   }

   /** The cover the item lists load (GoodsListView loads title the same way ItemListFragment loads getCoverUrl2()). */
   @Override
   public String getCoverUrl2() {
      return this.title;
   }

   /** Variant 102: the item lists show the icon (eewwqq) here that the goods list shows for isVariant102(). */
   @Override
   public boolean isPrepared() {
      return isVariant102();
   }

   /** Variant 103: the item lists show the icon (ccddnn) here that the goods list shows for isVariant103(). */
   @Override
   public boolean isOnline() {
      return isVariant103();
   }

   @Override
   public void setPosition(int position) {
      this.position = position;
   }

   @Override
   public void setSelectedPosition(int position) {
      this.selectedPosition = position;
   }

   /**
    * These static checks test a bare status code for callers that hold only the number.
    * isActiveCode, isSpecialCode, isSpecialCode2 and isDefaultCode test the same values as
    * isActive, isSpecial, isGiftType and isDefault.
    */
   public static boolean isCode41(int code) {
      return code == 41;
   }

   public static boolean isCode42(int code) {
      return code == 42;
   }

   public static boolean isCode27(int code) {
      return code == 27;
   }

   public static boolean isDefaultCode(int code) {
      return code == 100;
   }

   public static boolean isExpiredCode(int code) {
      return code == 40;
   }

   public static boolean isShippedCode(int code) {
      return code == 22;
   }

   public static boolean isArchivedCode(int code) {
      return code == 23;
   }

   public static boolean isActiveCode(int code) {
      return code == 15;
   }

   public static boolean isSpecialCode(int code) {
      return code == 48;
   }

   public static boolean isSpecialCode2(int code) {
      return code == 43;
   }
}
