/*
 * Holds the ratio banner and the entry list of the background component layout. The private
 * constructor looks each view up once and is reached only through the static bind.
 */
package com.welmenia.media.news.databinding;

import android.view.View;
import com.welmenia.media.news.R;

public final class NewsComponenBackgroundItemBinding {
    public final com.welmenia.media.style.widget.RatioBanner banner;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private NewsComponenBackgroundItemBinding(View root) {
        banner = root.findViewById(R.id.banner);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static NewsComponenBackgroundItemBinding bind(View root) {
        return new NewsComponenBackgroundItemBinding(root);
    }
}
