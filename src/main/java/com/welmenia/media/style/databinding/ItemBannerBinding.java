/*
 * Finds the image and title views by id in the given root; bind calls the constructor, and a view
 * absent from root leaves its field null.
 */
package com.welmenia.media.style.databinding;

import android.view.View;
import com.welmenia.media.style.R;

public final class ItemBannerBinding {
    public final com.welmenia.media.style.widget.RatioImageView image;
    public final android.widget.TextView title;

    private ItemBannerBinding(View root) {
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
    }

    public static ItemBannerBinding bind(View root) {
        return new ItemBannerBinding(root);
    }
}
