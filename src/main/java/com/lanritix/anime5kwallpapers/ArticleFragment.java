package com.lanritix.anime5kwallpapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One news article of the pager: loads the article of the "article_id" argument and lets
 * ArticleLoadCallback fill the views; the action button opens its comments.
 */
public class ArticleFragment extends Fragment {
    NewsArticle article;
    int articleId;
    Button actionButton;
    WebView webView;
    TextView dateView;
    ImageView imageView;
    TextView photosCountView;
    boolean showPhotos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);

        articleId = getArguments().getInt("article_id");
        // Like showauthorname, only the value "1" turns the feature image and photo count on.
        showPhotos = PreferenceHelper.getPreference(getContext(), "showfeatureimage").equals("1");

        actionButton = view.findViewById(R.id.action);
        webView = view.findViewById(R.id.webview);
        dateView = view.findViewById(R.id.date);
        imageView = view.findViewById(R.id.image);
        photosCountView = view.findViewById(R.id.photos_count);

        webView.setWebViewClient(new ArticleWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        actionButton.setOnClickListener(new CommentsClickListener(this));

        NewsArticle.loadArticle(getActivity(), articleId, new ArticleLoadCallback(this, actionButton));

        return view;
    }
}
