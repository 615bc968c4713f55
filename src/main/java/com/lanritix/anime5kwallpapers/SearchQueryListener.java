/*
 * Reloads SearchFragment's results on every change to the query text, not only on submit. Each
 * change stores the text under "search" and calls refresh, which starts again from the first page.
 */
package com.lanritix.anime5kwallpapers;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener
{
    final SearchFragment searchFragment;

    SearchQueryListener(SearchFragment searchFragment)
    {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false leaves submit handling to SearchView's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Reload the results with the new search text
        searchFragment.searchParams.put("search", newText);
        searchFragment.refresh();

        // Returning false tells SearchView that this listener did not fully handle the change.
        return false;
    }
}
