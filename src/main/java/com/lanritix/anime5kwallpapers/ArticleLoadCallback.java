/*
 * Fills an ArticleFragment's views once a NewsArticle has loaded. It prepares the article and
 * stores it on the fragment, then writes the title, the HTML body, the date line and the action
 * button's visibility. When photos are shown, it also loads the first image and sets the photo
 * count. Everything runs only while the fragment is attached to an activity.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;
import android.widget.Button;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.lanritix.helpers.DateUtils;

class ArticleLoadCallback implements NewsArticle.NewsArticleCallback {
    final ArticleFragment articleFragment;
    final Button actionButton;

    ArticleLoadCallback(ArticleFragment articleFragment, Button actionButton) {
        this.articleFragment = articleFragment;
        this.actionButton = actionButton;
    }

    @Override
    public void onArticleLoaded(NewsArticle article) {
        // A detached fragment has no activity or context, so the loaded article is dropped and no
        // view is touched.
        if (articleFragment.getActivity() != null) {
            article.prepare(articleFragment.getContext());

            articleFragment.article = article;

            // Load title
            articleFragment.actionButton.setText(articleFragment.article.title);

            // Load body HTML
            articleFragment.webView.loadData(ViewUtils.buildEditorHtml(articleFragment.article.content), "text/html; charset=utf-8", "utf-8");

            // Load date
            String authorString = "";
            // The author suffix is added only when the stored preference is exactly "1" and the
            // author is non-empty; a non-empty author A yields the formatted date followed by " -
            // A".
            if (PreferenceHelper.getPreference(articleFragment.getContext(), "showauthorname").equals("1")) {
                if (articleFragment.article.author.length() > 0) {
                    authorString = " - " + articleFragment.article.author;
                } else {
                    authorString = "";
                }
            }

            String parsedNewsDate = DateUtils.parseAndFormat(articleFragment.article.date, "yyyy-MM-dd HH:mm:ss", articleFragment.getActivity());
            articleFragment.dateView.setText(parsedNewsDate + authorString);

            // Only a hasAction value of 1 shows the button; any other value hides it without
            // keeping its space.
            if (articleFragment.article.hasAction == 1) {
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.GONE);
            }

            // Load image
            if (articleFragment.showPhotos) {
                if (articleFragment.article.images != null && articleFragment.article.images.length > 0) {
                    RequestCreator imageRequest = Picasso.with(articleFragment.getContext()).load(articleFragment.article.images[0]);
                    imageRequest.fit();
                    imageRequest.placeholder(R.drawable.loading);
                    imageRequest.into(articleFragment.imageView);
                    articleFragment.imageView.setOnClickListener(new ArticleImageClickListener(articleFragment));
                }
                // An empty images array still sets the count text to 0, while a null array leaves
                // the count text unchanged.
                if (articleFragment.article.images != null) {
                    articleFragment.photosCountView.setText(String.format(articleFragment.getResources().getString(R.string.photos_count), articleFragment.article.images.length + ""));
                }

            }
        }
    }
}
