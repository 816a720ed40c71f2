package app.bridge2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.regex.Pattern;

import app.strings.StringResolver;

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
		StringResolver.resolve("", "");
		StringResolver.resolve("", "");
		StringResolver.resolve("", "");
	}
	public Pattern pattern;
	
	public TextPatternMatcher()
	{
        String tags = StringResolver.resolve("", "");
        String tagText = StringResolver.resolve("", "");
        if (!TextUtils.isEmpty(tagText)) {
            String[] keys = new String[] {
                StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                StringResolver.resolve("", ""), StringResolver.resolve("", "")
            };
            // Prefix every occurrence of each key in the tag text
            for (int i=0; i<keys.length; i++) {
                String tagName = keys[i];
                if (tagText.contains(tagName)) {
                    tagText = tagText.replace(tagName, (StringResolver.resolve("", "")+tagName));
                }
            }
        }
        tags += tagText+StringResolver.resolve("", "");
		pattern = Pattern.compile(tags);
	}
}
