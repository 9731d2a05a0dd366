/*
 * Holds the four views of the web container layout: the title bar, progress bar, web view and
 * placeholder image. Each is found once when bind runs. findViewById returns null for any id the
 * bound root lacks, so a renamed id shows up as a null field.
 */
package com.welmenia.media.webview.databinding;

import android.view.View;
import com.welmenia.media.webview.R;

public final class WebviewActivityContainerBinding {
    public final com.welmenia.media.style.widget.TitleBar titleBar;
    public final android.widget.ProgressBar progressBar;
    public final com.welmenia.media.style.webview.X5WebView webView;
    public final android.widget.ImageView placeholderImage;

    private WebviewActivityContainerBinding(View root) {
        titleBar = root.findViewById(R.id.titleBar);
        progressBar = root.findViewById(R.id.progressBar);
        webView = root.findViewById(R.id.webView);
        placeholderImage = root.findViewById(R.id.placeholderImage);
    }

    public static WebviewActivityContainerBinding bind(View root) {
        return new WebviewActivityContainerBinding(root);
    }
}
