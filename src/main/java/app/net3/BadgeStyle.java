/*
 * Holds a badge's display style as seven strings: a flash flag, a normal colour, start and end
 * colours, two image URLs and a type. It can be built from JSON text or a JSONObject, written to a
 * JSONObject, sent through a Parcel and compared by value. toJson writes the same seven fields
 * that parse reads. writeToParcel and the Parcel constructor must keep the same field order for a
 * round trip to work.
 */
package app.net3;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;

import app.numfmt.ViewHelper;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 徽章样式
 */
public class BadgeStyle implements Parcelable, Serializable {
	/**
	 * Kept as a string. isFlash() turns it into a boolean by comparing it with a fixed decoded
	 * value.
	 */
	private String isFlash;
	private String fNormalColor;
	private String fStartColor ;
	private String fEndColor ;
	private String fLightUrl;
	private String fStarUrl ;
	private String fType ;

	public BadgeStyle() {
	}

	/**
	 * Returns null when the text is null or is not a JSON object, because every exception is
	 * swallowed.
	 */
	public static BadgeStyle parse(String json) {
		BadgeStyle style = null;
		try {
			JSONObject object = new JSONObject(json);
			style = parse(object);
		} catch (Exception e) {
		}

		return style;
	}

	/**
	 * Null input gives null; otherwise a style is always returned. fType gets a default before the
	 * try block, so it holds a value even if a later call throws. Keys that are missing become
	 * empty strings through optString, except isFlash and fType, which fall back to decoded
	 * defaults.
	 */
	public static BadgeStyle parse(JSONObject object) {
		BadgeStyle badgeStyle = null;
		if (object != null) {
			badgeStyle = new BadgeStyle();
			badgeStyle.fType = TextHelper.combine("", "");
			try {
				badgeStyle.isFlash = object.optString(TextHelper.combine("", ""), TextHelper.combine("", ""));
				badgeStyle.fNormalColor = object.optString(TextHelper.combine("", ""));
				badgeStyle.fStartColor = object.optString(TextHelper.combine("", ""));
				badgeStyle.fEndColor = object.optString(TextHelper.combine("", ""));
				badgeStyle.fLightUrl = object.optString(TextHelper.combine("", ""));
				badgeStyle.fStarUrl = object.optString(TextHelper.combine("", ""));
				badgeStyle.fType = object.optString(TextHelper.combine("", ""), TextHelper.combine("", ""));
			} catch (Exception e) {
			}
		}

		return badgeStyle;
	}

	/**
	 * A null style gives null. putOpt skips null values, so a field that is null does not appear
	 * as a key in the result.
	 */
	public static JSONObject toJson(BadgeStyle style) {
		if (style != null) {
			JSONObject object = new JSONObject();

			try {
				object.putOpt(TextHelper.combine("", ""), style.isFlash);
				object.putOpt(TextHelper.combine("", ""), style.fNormalColor);
				object.putOpt(TextHelper.combine("", ""), style.fStartColor);
				object.putOpt(TextHelper.combine("", ""), style.fEndColor);
				object.putOpt(TextHelper.combine("", ""), style.fLightUrl);
				object.putOpt(TextHelper.combine("", ""), style.fStarUrl);
				object.putOpt(TextHelper.combine("", ""), style.fType);
			} catch (JSONException e) {
			}

			return object;
		} else {
			return null;
		}
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the Parcel constructor exactly. A new field has to be added
	 * in both places at the same position.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.isFlash);
		parcel.writeString(this.fNormalColor);
		parcel.writeString(this.fStartColor);
		parcel.writeString(this.fEndColor);
		parcel.writeString(this.fLightUrl);
		parcel.writeString(this.fStarUrl);
		parcel.writeString(this.fType);
	}

	/**
	 * Builds a one-line text form closed by '}', with the colour and URL fields wrapped in single
	 * quotes.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(TextHelper.combine("", ""));
		ViewHelper.appendPair(builder, this.isFlash, "", "");
		ViewHelper.appendQuoted(builder, this.fNormalColor, '\'', "", "");
		ViewHelper.appendQuoted(builder, this.fStartColor, '\'', "", "");
		ViewHelper.appendQuoted(builder, this.fEndColor, '\'', "", "");
		ViewHelper.appendQuoted(builder, this.fLightUrl, '\'', "", "");
		ViewHelper.appendQuoted(builder, this.fStarUrl, '\'', "", "");
		return androidx.appcompat.widget.c_2.o(builder, this.fType, '}');
	}

	public static final Creator<BadgeStyle> CREATOR = new Creator() {
		public BadgeStyle createFromParcel(Parcel parcel) {
			return new BadgeStyle(parcel);
		}

		public BadgeStyle[] newArray(int size) {
			return new BadgeStyle[size];
		}
	};

	public BadgeStyle(Parcel parcel) {
		this.isFlash = parcel.readString();
		this.fNormalColor = parcel.readString();
		this.fStartColor = parcel.readString();
		this.fEndColor = parcel.readString();
		this.fLightUrl = parcel.readString();
		this.fStarUrl = parcel.readString();
		this.fType = parcel.readString();
	}

	/**
	 * Two styles are equal only when all seven fields are equal, with null matching null. hashCode
	 * uses the same seven fields, so equal styles hash alike.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && this.getClass() == o.getClass()) {
			BadgeStyle other = (BadgeStyle) o;
			return !Objects.equals(this.isFlash, other.isFlash) ? false : (
					!Objects.equals(this.fNormalColor, other.fNormalColor) ? false : (
							!Objects.equals(this.fStartColor, other.fStartColor) ? false : (
									!Objects
											.equals(this.fEndColor,
													other.fEndColor) ? false : (
											!Objects.equals(this.fLightUrl, other.fLightUrl) ? false : (!Objects
													.equals(this.fStarUrl, other.fStarUrl) ? false : Objects.equals(this.fType, other.fType))))));
		} else {
			return false;
		}
	}

	public int hashCode() {
		return Objects.hash(this.isFlash, this.fNormalColor, this.fStartColor, this.fEndColor, this.fLightUrl, this.fStarUrl, this.fType);
	}

	/**
	 * Returns false when isFlash is null, because equals is called on the decoded constant, not on
	 * the field.
	 */
	public boolean isFlash() {
		return TextHelper.combine("", "").equals(this.isFlash);
	}

	public void setFlash(String isFlash) {
		this.isFlash = isFlash;
	}

	public String getFNormalColor() {
		return this.fNormalColor;
	}

	public void setFNormalColor(String fNormalColor) {
		this.fNormalColor = fNormalColor;
	}

	public String getFStartColor() {
		return this.fStartColor;
	}

	public void setFStartColor(String fStartColor) {
		this.fStartColor = fStartColor;
	}

	public String getFEndColor() {
		return this.fEndColor;
	}

	public void setFEndColor(String fEndColor) {
		this.fEndColor = fEndColor;
	}

	public String getFLightUrl() {
		return this.fLightUrl;
	}

	public void setFLightUrl(String fLightUrl) {
		this.fLightUrl = fLightUrl;
	}

	public String getFStarUrl() {
		return this.fStarUrl;
	}

	public void setFStarUrl(String fStarUrl) {
		this.fStarUrl = fStarUrl;
	}

	public String getFType() {
		return this.fType;
	}

	public void setFType(String fType) {
		this.fType = fType;
	}

}
