/*
 * Shows wallpapers in a three-column staggered grid with pull-to-refresh, scroll paging, search
 * and an interstitial ad. In onActivityCreated, fragment arguments (category, sort, color, user)
 * become entries in searchParams, and SearchQueryListener writes the search text under "search".
 * Every load passes that map. refresh asks firstPageLoader for 15 items starting at 0, and
 * loadNextPage asks nextPageLoader for 5 more. setItems replaces the adapter and resets the scroll
 * listener. Title changes apply only when the host is SearchActivity.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.lanritix.helpers.EmptyRecyclerView;
import com.lanritix.helpers.EndlessScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends Fragment {
    /**
     * Null until setItems first runs; getItemIds depends on it being set.
     */
    List<Wallpaper> items;
    RecyclerView.Adapter adapter;
    /**
     * Keys used here: category, sort, color, author_id and search.
     */
    Map<String, String> searchParams = new HashMap<>();
    EndlessScrollListener scrollListener;
    EmptyRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    InterstitialAd interstitialAd;
    private AdRequest adRequest;

    RecyclerView.LayoutManager layoutManager;

    /**
     * A value of 0 means no filter; each non-zero ID adds its own entry to searchParams.
     */
    int categoryId = 0;
    int colorId = 0;
    int userId = 0;
    String colorName = null;

    /**
     * Separate loaders: refresh uses the first, and loadNextPage uses the second.
     */
    Wallpaper firstPageLoader = new Wallpaper();
    Wallpaper nextPageLoader = new Wallpaper();

    /**
     * refresh sets this to false; loadNextPage passes its current value to the loader.
     */
    boolean appendFlag = false;
    int clickCount = 0;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        recyclerView = rootView.findViewById(R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeToRefresh);

        RelativeLayout emptyView = (RelativeLayout) rootView.findViewById(R.id.empty);
        recyclerView.setEmptyView(emptyView);

        loadInterstitialAd();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        // Inflated after clear, so only this fragment's options appear.
        inflater.inflate(R.menu.options_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        IconicsDrawable searchIcon = new IconicsDrawable(context);
        searchIcon.icon(FontAwesome.Icon.faw_search);
        searchIcon.color(ContextCompat.getColor(context, R.color.md_white_1000));
        searchIcon.sizeDp(18);
        searchItem.setIcon(searchIcon);

        try {
            // If the action view is not a SearchView, the cast throws and typing does not filter,
            // but the menu still shows.
            SearchView searchView = (SearchView) menu.findItem(R.id.search)
                    .getActionView();
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        recyclerView.setHasFixedSize(true);

        if (getArguments() != null) {
            // Set the category id, if there is one
            categoryId = getArguments().getInt("Category_id", 0);
            if (categoryId != 0) {
                this.searchParams.put("category", "" + categoryId);
                // The category title arrives later through CategoryTitleCallback.
                Category.loadByGroup(context, categoryId, new CategoryTitleCallback(this));
            }

            // Set the sort id, if it is not null
            String sortId = getArguments().getString("sort", null);
            // Removing the sort entry when the argument is absent keeps an earlier sort out of the
            // map.
            if (sortId != null)
                this.searchParams.put("sort", sortId);
            else
                this.searchParams.remove("sort");

            // Get the image color id
            colorId = getArguments().getInt("color_id", 0);
            // The color name is used only as the screen title.
            colorName = getArguments().getString("color_name");

            if (colorId != 0) {
                this.searchParams.put("color", "" + colorId);
                updateTitle(colorName);
            }

            // Get the user id if there is one
            userId = getArguments().getInt("user_id", 0);

            if (userId != 0) {
                this.searchParams.put("author_id", "" + userId);
                // The author is looked up asynchronously through AuthorLoadCallback.
                loadAuthor(userId);
            }
        }

        // These removals cover both the case with no arguments and the case of zero values, so a
        // stale filter is never sent.
        if (categoryId == 0)
            this.searchParams.remove("category");
        if (userId == 0)
            this.searchParams.remove("author_id");
        if (colorId == 0)
            this.searchParams.remove("color");
        // With no filter, the title falls back to the app name.
        if (colorId == 0 && categoryId == 0 && userId == 0) {
            updateTitle(getString(R.string.app_name));
        }

        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        scrollListener = new SearchScrollListener(this, layoutManager, 3);
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Load the first page of data
        searchParams.put("search", "");
        refresh();

        // Keeps the keyboard closed when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Every call creates a new ad object and starts loading it; because onCreateView calls this,
     * each recreated view gets a fresh ad.
     */
    final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.interstitial_ad));
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        interstitialAd.loadAd(adRequest);
    }

    public void refresh() {
        // A refresh is a new first page, so the append flag is cleared before the request.
        appendFlag = false;
        swipeRefreshLayout.setRefreshing(true);

        // Requests 15 items starting at 0; the last argument is the false value that appendFlag
        // was just reset to.
        firstPageLoader.load(getActivity(), 0, 15, this.searchParams, false, false, new WallpaperRefreshCallback(this));

        if (colorId == 0 && categoryId == 0 && userId == 0) {
            updateTitle(getString(R.string.app_name));
        }
    }

    void updateTitle(String newTitle) {
        // Other hosts keep their own title.
        if (!(getActivity() instanceof SearchActivity))
            return;

        if (getActivity() != null)
            getActivity().setTitle(newTitle);
    }

    public void setItems(List<Wallpaper> newItems) {
        this.items = newItems;
        // Each call builds a fresh adapter, with its own item click listener holding this
        // fragment.
        adapter = new WallpaperAdapter(this.items, new WallpaperItemClickListener(this), context);
        recyclerView.swapAdapter(adapter, false);
        // Resets paging, so later pages are counted from the new list.
        scrollListener.resetState();
    }

    public void loadNextPage(int loadedItems) {
        // loadedItems fills the slot that refresh fills with 0, so after the 15-item first page a
        // call with 15 asks for the next 5.
        nextPageLoader.load(getActivity(), loadedItems, 5, this.searchParams, false, this.appendFlag, new LoadMoreCallback(this));
    }

    public void loadAuthor(int authorId) {
        AccountApi.loadUser(getActivity(), authorId, new AuthorLoadCallback(this));
    }

    public int[] getItemIds() {
        // IDs are returned in grid order; for items with IDs 12 and 5 the result is [12, 5].
        int[] ids = new int[items.size()];
        for (int i = 0; i < items.size(); ++i) {
            ids[i] = items.get(i).id;
        }

        return ids;
    }
}
