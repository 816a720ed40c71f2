/*
 * Fills protocol and host when constructed, first through java.net.URL and, if that throws or
 * yields no host, by cutting the string by hand at decoded markers and at '/', '?' and '#'. Only
 * protocol and host are stored; the other parts are computed locally and dropped. Anything parse
 * throws stops it in the constructor, so fields keep whatever was set before the throw.
 */
package app.net7;

import android.text.TextUtils;

import java.net.URL;

import util.strings.StringDecoder;

public class UrlParser{
	public String url;
	public String protocol;
	public String host;

	public UrlParser(String url){
		this.url = url;
		// For example, a non-numeric port makes Integer.valueOf throw after host was already
		// assigned, so host stays set and the exception ends here.
		try {
			parse();
		} catch(Exception e0) {

		}
	}
	
	public final void parse(){
		if(TextUtils.isEmpty(url)){
			return;
		}
		URL urlObject = null;
		try {
			urlObject = new URL(url);
			protocol = urlObject.getProtocol();
			host = urlObject.getHost();
		}
		catch(Exception e){
			// This runs when URL rejects the string: protocol becomes the text before the first
			// decoded marker, and only if that marker is not at index 0.
			int index = url.indexOf(StringDecoder.decode("", ""));
			if(index > 0){
				protocol = url.substring(0, index);
			}
			host = null;
		}
		// With no protocol there is nothing to strip, so parsing stops with host as left above.
		if(TextUtils.isEmpty(protocol)){
			return;
		}
		if(host == null || host.length() == 0){
			// Removes every copy of the protocol text and of a decoded marker from the whole URL,
			// so the rest should begin at the authority.
			String rest = this.url.replace(protocol, "").replace(StringDecoder.decode("", ""), "");
			if(rest.contains(StringDecoder.decode("", ""))){
				String first = rest.substring(0, rest.indexOf('/'));
				String[] args = first.split(StringDecoder.decode("", ""));
				if(args == null || args.length == 0){
					return;
				}
				// The first piece before '/', split by a decoded delimiter, becomes host; a second
				// piece is read as the port.
				host = args[0];
				int port = -1;
				if(args.length > 1){
					port = Integer.valueOf(args[1]);
				}
				rest = rest.substring(rest.indexOf('/'));
			}
			if(rest.contains(StringDecoder.decode("", ""))){
				String path = rest.substring(0, rest.indexOf('?'));
				rest = rest.substring(rest.indexOf('?') + 1);
			}
			if(rest.contains(StringDecoder.decode("", ""))){
				String rawFragment = rest.substring(0, rest.indexOf('#'));
				String fragment = rest.substring(rest.indexOf('#') + 1);
			}
		}
		else if(urlObject != null){
			final int port = urlObject.getPort();
			final String path = urlObject.getPath();
			String query = urlObject.getQuery();
			
			String suffix = null;
			if(url.contains(StringDecoder.decode("", ""))){
				suffix = url.substring(url.lastIndexOf(StringDecoder.decode("", "")) + 1);
			}
		}
	}
}
