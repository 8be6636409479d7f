package com.calvetix.adomonline.view.interfaces;

import android.os.Bundle;

/**
 * Clicks of the home page's sections: view more (catName, id), an article (the article screen's
 * bundle) and a bookmark (position, model, image, excerpt) with the section's row.
 */
public interface onViewMoreClick {
    void onClick(Bundle bundle);

    void onArticleClick(Bundle bundle);

    void onBookmarkClick(Bundle bundle, int pos);
}
