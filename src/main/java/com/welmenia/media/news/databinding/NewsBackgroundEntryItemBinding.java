/*
 * Holds the image and name views of one background entry item. They are found once when bind runs,
 * so callers keep the binding instead of searching again.
 */
package com.welmenia.media.news.databinding;

import android.view.View;
import com.welmenia.media.news.R;

public final class NewsBackgroundEntryItemBinding {
    public final android.widget.ImageView entryImage;
    public final android.widget.TextView entryName;

    private NewsBackgroundEntryItemBinding(View root) {
        entryImage = root.findViewById(R.id.entryImage);
        entryName = root.findViewById(R.id.entryName);
    }

    public static NewsBackgroundEntryItemBinding bind(View root) {
        return new NewsBackgroundEntryItemBinding(root);
    }
}
