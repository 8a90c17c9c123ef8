package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.melranix.cicada.xpfweb.H5WebView;

public final class NavigationInterceptor {

	/**
	 * Intercept navigation requests to this webview client.
	 *
	 * @param client webview client in question
	 * @param webView The WebView in question
	 * @param request navigation request in question
	 * @return {@code true} if the URL should be intercepted
	 */
	public static boolean interceptUrl(@NonNull H5WebView.WebClient client,
                                       @NonNull WebView webView,
                                       @NonNull WebResourceRequest request) {
		// Always false: no navigation request is intercepted, whatever client, view or request is
		// passed.
		return false;
	}
}
