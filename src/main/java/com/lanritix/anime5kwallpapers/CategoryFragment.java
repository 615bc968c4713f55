/*
 * Shows a vertical list of categories under one parent id and, optionally, a horizontal strip of
 * colours. Both lists are filled asynchronously by callback objects that call back into
 * showCategories and showColorItems. Views are found in onCreateView, and onActivityCreated then
 * uses them: it reads the arguments, sets the title, configures both lists and starts the first
 * load. loadCategories is also the swipe-to-refresh entry point. It turns the spinner on, and each
 * callback turns it off. The fields context, categoryId and swipeRefresh are package-visible
 * because the listener and callback classes read them directly.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanritix.helpers.EmptyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends Fragment {
    private EmptyRecyclerView categoryList, colorList;
    private RecyclerView.Adapter categoryAdapter, colorAdapter;
    private RecyclerView.LayoutManager categoryLayout, colorLayout;
    Context context;
    /**
     * Zero means the top level: the title comes from a string resource instead of a request, and
     * the load asks for children of parent 0.
     */
    int categoryId = 0;
    boolean showColors = true;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Fixed query sent with each category load; only "parent" is put, once in onActivityCreated,
     * so every refresh reuses the same id.
     */
    Map<String, String> requestParams = new HashMap<>();

    public void showColorItems(List<WallpaperColor> colors) {
        colorAdapter = new ColorAdapter(colors, new ColorItemClickListener(this, colors), context);
        colorList.setAdapter(colorAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            // Without arguments the defaults stay: top level, with colours shown.
            categoryId = getArguments().getInt("Category_id", 0);
            showColors = getArguments().getBoolean("show_colors", true);
        }
        // The id is sent as text; for example, categoryId 12 puts "parent" with the value "12".
        requestParams.put("parent", "" + categoryId);
        if (categoryId == 0) {
            updateTitle(getString(R.string.categories_page_title));
        } else {
            // For a group, its title is fetched asynchronously and applied later by the callback.
            Category.loadByGroup(context, categoryId, new CategoryGroupTitleCallback(this));
        }

        categoryList.setHasFixedSize(true);
        categoryLayout = new LinearLayoutManager(context);
        categoryList.setLayoutManager(categoryLayout);
        categoryList.setNestedScrollingEnabled(false);

        colorList.setHasFixedSize(true);
        colorLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        colorList.setLayoutManager(colorLayout);
        // With colours off, the strip is hidden and loadCategories never fetches colours.
        if (!showColors) {
            colorList.setVisibility(View.GONE);
        }

        swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));

        loadCategories();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so this fragment leaves no options in the action
        // bar.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        categoryList = (EmptyRecyclerView) view.findViewById(R.id.list);
        swipeRefresh = view.findViewById(R.id.swipeToRefresh);

        RelativeLayout emptyView = view.findViewById(R.id.empty);
        categoryList.setEmptyView(emptyView);

        colorList = (EmptyRecyclerView) view.findViewById(R.id.colorlist);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    void updateTitle(String newTitle) {
        // Only a CategoryActivity host gets the new title; any other host, or none, leaves the
        // title unchanged.
        if (!(getActivity() instanceof CategoryActivity)) {
            return;
        }
        if (getActivity() != null) {
            getActivity().setTitle(newTitle);
        }
    }

    public void loadCategories() {
        // With colours on, two requests are in flight, and the first to return stops the spinner.
        swipeRefresh.setRefreshing(true);
        Category.loadCategories(context, requestParams, new CategoryListCallback(this));
        if (showColors) {
            WallpaperColor.fetchColors(getActivity(), new ColorListCallback(this));
        }
    }


    public void showCategories(List<Category> categories) {
        // A new adapter is built for each load, and the click listener holds the same list, so
        // tapped positions map to the shown items.
        categoryAdapter = new CategoryAdapter(categories, new CategoryItemClickListener(this, categories), context);
        categoryList.setAdapter(categoryAdapter);
    }
}
