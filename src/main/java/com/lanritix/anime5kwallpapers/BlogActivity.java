/*
 * Lists news articles in a vertical list with pull-to-refresh, scroll paging and a search box in
 * the toolbar. A mode read from the launching intent selects the headlines variant, which is
 * passed to every NewsArticle.load call. The requestParams map is shared by the first-page and
 * next-page loads. setPosts replaces the whole list and resets the scroll listener so that paging
 * starts over.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.lanritix.helpers.EmptyRecyclerView;
import com.lanritix.helpers.EndlessScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlogActivity extends AppCompatActivity {
    /**
     * Null until setPosts first runs; getPostIds depends on it being set.
     */
    List<NewsArticle> blogPosts;

    /**
     * Alias for this, passed to the article loads and the menu icon.
     */
    AppCompatActivity activity;
    /**
     * Any mode value other than headlinesMode (1) loads the ordinary list.
     */
    public static int defaultMode = 0;
    public static int headlinesMode = 1;
    public static String modeKey = "mode_key";
    int mode = BlogActivity.defaultMode;
    EmptyRecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessScrollListener scrollListener;

    /**
     * The same map is passed to every load, so whatever it holds applies to the first page and to
     * later pages alike.
     */
    Map<String, String> requestParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blog);

        activity = this;

        // Only use portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Get the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Add the back behaviour
        toolbar.setNavigationOnClickListener(new BlogBackClickListener(this));
        recyclerView = (EmptyRecyclerView) this.findViewById(R.id.list);

        swipeRefreshLayout = this.findViewById(R.id.swipeToRefresh);
        RelativeLayout emptyView = (RelativeLayout) findViewById(R.id.empty);
        recyclerView.setEmptyView(emptyView);
        setTitle(getString(R.string.news));

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(BlogActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        // setPosts resets this listener each time the list is replaced.
        scrollListener = new BlogScrollListener(this, layoutManager, 1);
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefreshLayout.setOnRefreshListener(new BlogRefreshListener(this));

        // The mode is read before loadFirstPage runs, so the first request already uses it.
        if (getIntent() != null) {
            if (getIntent().hasExtra(BlogActivity.modeKey)) {
                this.mode = getIntent().getIntExtra(BlogActivity.modeKey, BlogActivity.defaultMode);
            }
        }

        // Load the first page of data
        requestParams.put("search", "");
        loadFirstPage();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void loadFirstPage() {
        // The first page starts at page 0 with 10 articles; loadPage requests 5 at a time.
        NewsArticle.load(activity, 0, 10, requestParams, mode == BlogActivity.headlinesMode, new BlogFirstPageCallback(this));
    }

    public void loadPage(int page) {
        NewsArticle.load(activity, page, 5, requestParams, mode == BlogActivity.headlinesMode, new BlogNextPageCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_news_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        IconicsDrawable searchIcon = new IconicsDrawable(activity);
        searchIcon.icon(FontAwesome.Icon.faw_search);
        searchIcon.color(ContextCompat.getColor(activity, R.color.md_white_1000));
        searchIcon.sizeDp(18);
        searchItem.setIcon(searchIcon);

        try {
            // If the action view is not a SearchView, the cast throws and search stays unwired,
            // but the menu is still shown.
            SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

            searchView.setOnQueryTextListener(new BlogSearchListener(this));

            searchView.setOnClickListener(new BlogNoOpClickListener(this));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return true;
    }

    public void setPosts(List<NewsArticle> newPosts) {
        this.blogPosts = newPosts;
        // A new adapter is built for every replacement, each with its own BlogItemClickListener;
        // passing false to swapAdapter keeps existing item views for recycling.
        adapter = new NewsArticleAdapter(this.blogPosts, new BlogItemClickListener(this), activity);
        recyclerView.swapAdapter(adapter, false);
        // Resets paging state, so later pages are counted from the new list.
        scrollListener.resetState();
    }

    public int[] getPostIds() {
        // IDs are returned in list order; for posts with IDs 4 and 9 the result is [4, 9].
        int[] ids = new int[blogPosts.size()];
        for (int i = 0; i < blogPosts.size(); ++i) {
            ids[i] = blogPosts.get(i).id;
        }

        return ids;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
