/*
 * Shows the user's bookmarked wallpapers in a three-column staggered grid with pull-to-refresh.
 * Views are found in onCreateView and configured in onActivityCreated, which then starts the first
 * refresh. refresh turns on the spinner and asks a Wallpaper instance for bookmarks, and
 * BookmarkLoadListener receives the result. setBookmarks installs a new adapter whose click
 * listener holds this fragment.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanritix.helpers.EmptyRecyclerView;

import java.util.List;

public class BookmarkFragment extends Fragment {

    /**
     * Null until setBookmarks first runs; getBookmarkIds depends on it being set.
     */
    List<Wallpaper> bookmarks;
    private EmptyRecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This Wallpaper instance serves only as the object that loadBookmarks is called on.
     */
    Wallpaper bookmarkLoader = new Wallpaper();
    RelativeLayout emptyView;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the search layout, which supplies the list, swipeToRefresh and empty IDs looked
        // up below.
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeToRefresh);
        recyclerView = rootView.findViewById(R.id.list);

        emptyView = (RelativeLayout) rootView.findViewById(R.id.empty);
        recyclerView.setEmptyView(emptyView);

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
        // Clears the host activity's menu items while this screen is shown.
        menu.clear();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        getActivity().setTitle(getString(R.string.Bookmark_page_title));
        recyclerView.setHasFixedSize(true);

        // Three columns, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout.setOnRefreshListener( new BookmarkRefreshListener(this));

        // The first load happens here because recyclerView and swipeRefreshLayout exist only after
        // onCreateView.
        refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setBookmarks(List<Wallpaper> bookmarks) {
        this.bookmarks = bookmarks;
        // Each call builds a fresh adapter over the new list instead of updating the old one.
        adapter = new WallpaperAdapter(this.bookmarks, new BookmarkItemClickListener(this), context);
        recyclerView.swapAdapter(adapter, false);
    }

    public void refresh() {
        // The spinner is switched on before the request; nothing in this method turns it off.
        swipeRefreshLayout.setRefreshing(true);
        bookmarkLoader.loadBookmarks(getActivity(), new BookmarkLoadListener(this));
    }

    public int[] getBookmarkIds() {
        // IDs are returned in display order; for bookmarks with IDs 7 and 3 the result is [7, 3].
        int[] ids = new int[bookmarks.size()];
        for (int i = 0; i < bookmarks.size(); ++i) {
            ids[i] = bookmarks.get(i).id;
        }

        return ids;
    }
}
