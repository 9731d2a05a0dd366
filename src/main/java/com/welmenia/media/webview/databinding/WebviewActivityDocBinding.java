/*
 * Holds the title bar, the fileReadViewRoot frame and the progress bar of the document preview
 * layout. The private constructor looks each view up once, and each call to bind returns a new
 * binding.
 */
package com.welmenia.media.webview.databinding;

import android.view.View;
import com.welmenia.media.webview.R;

public final class WebviewActivityDocBinding {
    public final com.welmenia.media.style.widget.TitleBar titleBar;
    public final android.widget.FrameLayout fileReadViewRoot;
    public final android.widget.ProgressBar progress;

    private WebviewActivityDocBinding(View root) {
        titleBar = root.findViewById(R.id.titleBar);
        fileReadViewRoot = root.findViewById(R.id.fileReadViewRoot);
        progress = root.findViewById(R.id.progress);
    }

    public static WebviewActivityDocBinding bind(View root) {
        return new WebviewActivityDocBinding(root);
    }
}
