/*
 * Finds the banner view by id inside the given root view; bind just calls the constructor and
 * inflates nothing.
 */
package com.welmenia.media.style.databinding;

import android.view.View;
import com.welmenia.media.style.R;

public final class AppBannerItemBinding {
    public final com.youth.banner.Banner banner;

    private AppBannerItemBinding(View root) {
        banner = root.findViewById(R.id.banner);
    }

    public static AppBannerItemBinding bind(View root) {
        return new AppBannerItemBinding(root);
    }
}
