/*
 * Keeps the context and, depending on which constructor is used, a WebView and a local path; a
 * null local path leaves that field unset.
 */
package mirilor.android.widget;

import android.content.Context;
import android.webkit.WebView;

public class WebAppInterface {
	private WebView webView;
	private Class<?> cls;
	private String localPath;
	private Context context;
	private int type;
	
	public WebAppInterface(Context c) {
		this.context = c;
	}

	public WebAppInterface(Context c, WebView wb, String localPath) {
		this.context = c;
		this.webView = wb;
		if(localPath!=null){
			this.localPath = localPath;
		}
	}

	public WebAppInterface(Context c, WebView wb) {
		this.context = c;
		this.webView = wb;
	}
}
