/*
 * Wraps the ratio image of a background banner item. It is found once at bind time and is null if
 * the root lacks that id.
 */
package com.welmenia.media.news.databinding;

import android.view.View;
import com.welmenia.media.news.R;

public final class NewsBackgroundBannerItemBinding {
    public final com.welmenia.media.style.widget.RatioImageView image;

    private NewsBackgroundBannerItemBinding(View root) {
        image = root.findViewById(R.id.image);
    }

    public static NewsBackgroundBannerItemBinding bind(View root) {
        return new NewsBackgroundBannerItemBinding(root);
    }
}
