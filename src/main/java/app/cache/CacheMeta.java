/*
 * Converts cache metadata between a JSONObject and its fields, including a list of PageEntry
 * records. fromJson requires every scalar field and returns null if any of them is missing or has
 * the wrong type, while the page list is optional. toJson writes the same fields back and adds the
 * page list only when it has entries.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class CacheMeta {
	public int version;
	public String namespace;
	public long createdAt;
	public long expiresAt;
	public long lastAccess;
	public long size;
	public String etag;
	/**
	 * fromJson leaves this null when the JSON has no page array or an empty one; it never stores
	 * an empty list.
	 */
	public List<PageEntry> pages;
	
	
	
	public static CacheMeta fromJson(String json)
	{
		try
		{
			// Malformed text, or a missing or mistyped required field, throws and reaches the
			// catch below, which returns null.
			JSONObject obj = new JSONObject(json);
			String namespace = obj.getString(StringDecoder.decode("",""));
			long createdAt = obj.getLong(StringDecoder.decode("",""));
			String etag = obj.getString(StringDecoder.decode("",""));
			long expiresAt = obj.getLong(StringDecoder.decode("",""));
			long lastAccess = obj.getLong(StringDecoder.decode("",""));
			long size = obj.getLong(StringDecoder.decode("",""));
			int version = obj.getInt(StringDecoder.decode("",""));
			CacheMeta cacheMeta = new CacheMeta();
			cacheMeta.namespace = namespace;
			cacheMeta.createdAt = createdAt;
			cacheMeta.etag = etag;
			cacheMeta.expiresAt = expiresAt;
			cacheMeta.lastAccess = lastAccess;
			cacheMeta.size = size;
			cacheMeta.version = version;
			
			JSONArray list_key = obj.optJSONArray(StringDecoder.decode("",""));
			if(list_key!=null && list_key.length()>0)
			{
				List<PageEntry> pages = new ArrayList<>();
				for(int i=0;i<list_key.length();i++)
				{
					// Each element is read as a string and then parsed again as its own JSON
					// object.
					String entryJson = list_key.getString(i);
					// Entries that fail to parse are skipped
					PageEntry page;
					try
					{
						JSONObject entryObj = new JSONObject(entryJson);
						String key = entryObj.getString(StringDecoder.decode("",""));
						int pageIndex = entryObj.getInt(StringDecoder.decode("",""));

						page = new PageEntry();
						page.key = key;
						// The entry's int field is stored in count.
						page.count = pageIndex;
					}
					catch(Exception e)
					{
						page = null;
					}
					if(page!=null)
					{
						pages.add(page);
					}
				}
				cacheMeta.pages = pages;
			}
			return cacheMeta;
		}
		catch(Exception e){}
		return null;
	}
	
	
	public JSONObject toJson()
	{
		try
		{
			JSONObject json = new JSONObject();
			json.put(StringDecoder.decode("",""), this.namespace);
			json.put(StringDecoder.decode("",""), this.createdAt);
			json.put(StringDecoder.decode("",""), this.expiresAt);
			json.put(StringDecoder.decode("",""), this.lastAccess);
			json.put(StringDecoder.decode("",""), this.etag);
			json.put(StringDecoder.decode("",""), this.size);
			json.put(StringDecoder.decode("",""), this.version);
			
			// A null or empty list writes no page array, and fromJson reads that back as null
			// pages.
			if(pages!=null&&pages.size()>0)
			{
				JSONArray array = new JSONArray();
				for(int i=0;i<pages.size();i++)
				{
					PageEntry pageEntry = pages.get(i);
					// A null entry throws here. The outer catch then makes the whole toJson call
					// return null instead of skipping only that entry.
					Objects.requireNonNull(pageEntry);
					JSONObject pageJson;
					try
					{
						pageJson = new JSONObject();
						pageJson.put(StringDecoder.decode("",""), pageEntry.key);
						pageJson.put(StringDecoder.decode("",""), pageEntry.count);
					}
					catch(Exception e)
					{
						pageJson = null;
					}
					array.put(i, pageJson);
				}
				json.put(StringDecoder.decode("",""), array);
			}
			return json;
		}
		catch(Exception e)
		{
		
		}
		return null;
	}
	
	

}
