package app.bridge2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.regex.Pattern;

import strings.StringLookup;

public class TextPatternMatcher
{
	public static class Tag implements Parcelable
	{
		public int start;
		public int end;
		public String name = "";
		public String value;

		public Tag()
		{
		}
		
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
		    dest.writeInt(start);
		    dest.writeInt(end);
			dest.writeString(name);
			dest.writeString(value);
		}
		
		public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator()
		{
			@Override
			public Tag createFromParcel(Parcel p)
			{
				return new Tag(p);
			}
			
			@Override
			public Tag[] newArray(int size)
			{
				return new Tag[size];
			}
		};
		
		public Tag(Parcel p)
		{
			start = p.readInt();
			end = p.readInt();
			name = p.readString();
			value = p.readString();
		}
	}
	
	static {
		StringLookup.resolve("", "");
		StringLookup.resolve("", "");
		StringLookup.resolve("", "");
	}
	public Pattern pattern;
	
	public TextPatternMatcher()
	{
        String tags = StringLookup.resolve("", "");
        String tagText = StringLookup.resolve("", "");
        if (!TextUtils.isEmpty(tagText)) {
            String[] keys = new String[] {
                StringLookup.resolve("", ""), StringLookup.resolve("", ""),
                StringLookup.resolve("", ""), StringLookup.resolve("", ""),
                StringLookup.resolve("", ""), StringLookup.resolve("", ""),
                StringLookup.resolve("", ""), StringLookup.resolve("", ""),
                StringLookup.resolve("", ""), StringLookup.resolve("", ""),
                StringLookup.resolve("", ""), StringLookup.resolve("", ""),
                StringLookup.resolve("", ""), StringLookup.resolve("", "")
            };
            // Prefix every occurrence of each key in the tag text
            for (int i=0; i<keys.length; i++) {
                String tagName = keys[i];
                if (tagText.contains(tagName)) {
                    tagText = tagText.replace(tagName, (StringLookup.resolve("", "")+tagName));
                }
            }
        }
        tags += tagText+StringLookup.resolve("", "");
		pattern = Pattern.compile(tags);
	}
}
