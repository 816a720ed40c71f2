/*
 * Holds one file entry's name, path, type, tag, length and offset as public fields, and toString
 * renders them as labelled text with the four string fields quoted and a closing brace.
 */
package app.model8;

import app.strings.StringLookup;

public class FileInfo{
	public String name;
	public String path;
	public String type;
	public String tag;
	public long length;
	public long offset;
	
	@Override
    public String toString(){
		
        final StringBuilder sb = new StringBuilder();
        // Each field's prefix comes from StringLookup; string values get a trailing quote, the two
        // numbers do not.
        sb.append(StringLookup.lookup("", "")).append(name).append('\'');
        sb.append(StringLookup.lookup("", "")).append(path).append('\'');
        sb.append(StringLookup.lookup("", "")).append(type).append('\'');
        sb.append(StringLookup.lookup("", "")).append(tag).append('\'');
        sb.append(StringLookup.lookup("", "")).append(length);
		sb.append(StringLookup.lookup("", "")).append(offset);
        sb.append('}');
		
        return sb.toString();
    }
}
