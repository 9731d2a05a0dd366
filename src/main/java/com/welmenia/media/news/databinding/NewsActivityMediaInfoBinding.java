/*
 * Holds the title bar and recycler view of the media info layout. viewBinding calls bind
 * reflectively by name, so bind must stay a public static method taking one View.
 */
package com.welmenia.media.news.databinding;

import android.view.View;
import com.welmenia.media.news.R;

public final class NewsActivityMediaInfoBinding {
    public final com.welmenia.media.style.widget.TitleBar titleBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private NewsActivityMediaInfoBinding(View root) {
        titleBar = root.findViewById(R.id.titleBar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static NewsActivityMediaInfoBinding bind(View root) {
        return new NewsActivityMediaInfoBinding(root);
    }
}
