/*
 * Drives the app's screens under Robolectric against the ApiServer that ApiTest starts on seed
 * data, and checks what each list shows and which activity each tap starts. Every test builds
 * activities through start and then polls with waitFor, because network answers are handled on the
 * main looper only while it is idled. The list helpers turn views back into wallpaper ids so that
 * the order the server returns is compared exactly. An intent that a tap starts is read from the
 * activity's shadow and, where the next screen is under test, passed to start to build it.
 */
package com.lanritix.anime5kwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.preference.SwitchPreference;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanritix.helpers.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the wallpaper and category lists, bookmarks, info and settings against the API stand-in. */
public class BrowsingTest extends ApiTest {

    /**
     * setClass rewrites the intent's component to type and returns the same intent, so an intent
     * captured from a tap is launched as the given class; setup() takes the activity through
     * create, start and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Screens that hold a wallpaper list put their SearchFragment in R.id.container; the cast
     * fails if another fragment sits there.
     */
    private static SearchFragment searchFragment(FragmentActivity activity) {
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A list that has not arrived stays null, so Arrays.equals against the expected ids is false
     * until loading ends, rather than throwing.
     */
    private static int[] ids(List<Wallpaper> wallpapers) {
        return wallpapers == null ? null : wallpapers.stream().mapToInt(w -> w.id).toArray();
    }

    /**
     * Order counts: the ids 6, 5, 4 match only a list in exactly that order, not the same ids
     * sorted differently.
     */
    private static void waitForList(SearchFragment fragment, int... expected) {
        waitFor(() -> Arrays.equals(expected, ids(fragment.items)));
    }

    /**
     * contentEquals is used because getTitle returns a CharSequence that need not be a String; the
     * title is polled rather than asserted at once, so a title set after an answer arrives is also
     * seen.
     */
    private static void waitForTitle(Activity activity, String title) {
        waitFor(() -> title.contentEquals(activity.getTitle()));
    }

    /** Taps the card at the position and returns the intent it starts. */
    private static Intent tap(Activity activity, RecyclerView list, int position) {
        // A card has no view holder until the RecyclerView lays out that position, so clicking
        // straight after the data arrives could hit null.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity consumes the queued intent, so each tap returns only the intent
        // it started itself, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenShowsTabsDrawerItemsAndNewestWallpapersFirst() {
        MainActivity main = start(MainActivity.class, new Intent());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Best rated", tabs.getTabAt(4).getText().toString());
        // Drawer entries are counted only after main.categories is set, so the count reflects the
        // drawer once the category answer has been handled.
        waitFor(() -> main.categories != null);
        assertEquals(3, main.drawer.getDrawerItems().size());
        // The first fragment of the pager shows the newest wallpapers first: seed ids 6 down to 1.
        waitForList((SearchFragment) main.getSupportFragmentManager().getFragments().get(0), 6, 5, 4, 3, 2, 1);
    }

    @Test
    public void drawerItemsOpenBookmarksInfoAndSettings() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Passing true fires the click handler as a user tap would; identifiers 1, 4 and 6 must
        // start the bookmarks, info and settings screens, each intent being read off the queue
        // before the next selection.
        main.drawer.setSelection(1, true);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.drawer.setSelection(4, true);
        assertEquals(InfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.drawer.setSelection(6, true);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortedTabAndSearchNarrowTheList() {
        MainActivity main = start(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // The pager can hold several SearchFragments, so every fragment is searched for the one
        // whose sort parameter is viewed and whose list has the most-viewed order 3, 1, 6, 5, 2,
        // 4.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SearchFragment && "viewed".equals(((SearchFragment) f).searchParams.get("sort"))
                        && Arrays.equals(new int[]{3, 1, 6, 5, 2, 4}, ids(((SearchFragment) f).items))));

        SearchActivity search = start(SearchActivity.class, new Intent());
        SearchFragment fragment = searchFragment(search);
        waitForList(fragment, 6, 5, 4, 3, 2, 1);
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("hero", false);
        // setQuery with submit false only changes the text, so the list narrowing from six ids to
        // 6 and 3 shows that the fragment searches while the query is typed.
        waitForList(fragment, 6, 3);

        // Position 1 is wallpaper 3 in the narrowed list; the started intent carries the whole
        // visible id list and the tapped position, so the viewer can page through exactly those
        // results.
        Intent open = tap(search, fragment.recyclerView, 1);
        assertEquals(SingleWallpaperActivity.class.getName(), open.getComponent().getClassName());
        assertArrayEquals(new int[]{6, 3}, open.getIntArrayExtra(SingleWallpaperActivity.EXTRA_ITEM_IDS));
        assertEquals(1, open.getIntExtra(SingleWallpaperActivity.EXTRA_POSITION, -1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // A page of 15 wallpapers with hasmore true; override makes every wallpapers request get
        // this same body, so the next page appends the same 15 ids and the list reaches 30.
        StringBuilder page = new StringBuilder("{\"hasmore\":true,\"wallpapers\":[");
        for (int i = 1; i <= 15; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"W\",\"text\":\"\",\"preview\":\"")
                    .append(server.baseUrl()).append("images/preview/1.png\",\"image\":\"\",\"type\":\"JPEG\",\"author\":\"\","
                            + "\"author_id\":0,\"width\":1,\"height\":1,\"size\":1,\"rating\":0}");
        }
        server.override("api/wallpapers", page.append("]}").toString());
        SearchFragment fragment = searchFragment(start(SearchActivity.class, new Intent()));
        waitFor(() -> fragment.items != null && fragment.items.size() >= 15);
        // Scrolling to position 14, the last card of the first page, is what asks for the next
        // page.
        fragment.recyclerView.scrollToPosition(14);
        waitFor(() -> fragment.items.size() >= 30);
        // The adapter must report every loaded item, so appended items are shown and not only
        // stored.
        assertEquals(fragment.items.size(), fragment.adapter.getItemCount());
    }

    @Test
    public void categoryGroupOpensItsCategoriesAndACategoryItsWallpapers() {
        // With an empty intent the screen shows the top level: two entries under the title
        // Categories.
        CategoryActivity top = start(CategoryActivity.class, new Intent());
        RecyclerView topList = top.findViewById(R.id.list);
        waitFor(() -> topList.getAdapter() != null && topList.getAdapter().getItemCount() == 2);
        assertEquals("Categories", top.getTitle().toString());

        // Entry 1 is the category group; its tap intent is rebuilt into a second CategoryActivity
        // that lists the group's two children under the group's name.
        CategoryActivity group = start(CategoryActivity.class, tap(top, topList, 1));
        waitForTitle(group, "Characters");
        RecyclerView groupList = group.findViewById(R.id.list);
        waitFor(() -> groupList.getAdapter() != null && groupList.getAdapter().getItemCount() == 2);

        // Child 0 is a leaf category, which opens SearchActivity instead of another category
        // screen, titled with the category's name and filtered to wallpapers 6 and 3.
        Intent heroes = tap(group, groupList, 0);
        assertEquals(SearchActivity.class.getName(), heroes.getComponent().getClassName());
        SearchActivity search = start(SearchActivity.class, heroes);
        waitForTitle(search, "Heroes");
        waitForList(searchFragment(search), 6, 3);
    }

    @Test
    public void colourCardAndAuthorOpenListsThatCarryTheirNames() {
        CategoryActivity categories = start(CategoryActivity.class, new Intent());
        RecyclerView colours = categories.findViewById(R.id.colorlist);
        // The colour card is clicked through its colorButton rather than its item view, so the
        // wait is for that holder to exist.
        waitFor(() -> colours.getAdapter() != null && colours.findViewHolderForAdapterPosition(0) != null);
        ((ColorAdapter.ColorViewHolder) colours.findViewHolderForAdapterPosition(0)).colorButton.performClick();
        SearchActivity blue = start(SearchActivity.class, shadowOf(categories).getNextStartedActivity());
        waitForList(searchFragment(blue), 6, 3, 2);
        assertEquals("Blue", blue.getTitle().toString());

        // A user_id extra filters by author: user 2 has wallpapers 6, 5 and 2, and the screen's
        // title becomes that author's name.
        SearchActivity author = start(SearchActivity.class, new Intent().putExtra("user_id", 2));
        waitForList(searchFragment(author), 6, 5, 2);
        waitForTitle(author, "Ren");
    }

    @Test
    public void bookmarksSavedOnTheDeviceAreListed() {
        // Bookmarks are saved as 2 then 5, yet the fragment reports 5, 2: the list shows them in
        // reverse of the saved array.
        PreferenceUtils.saveIntArray(new int[]{2, 5}, Wallpaper.BOOKMARKS_KEY, RuntimeEnvironment.getApplication());
        FavoriteActivity favorites = start(FavoriteActivity.class, new Intent());
        BookmarkFragment fragment = (BookmarkFragment) favorites.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> fragment.bookmarks != null);
        assertArrayEquals(new int[]{5, 2}, fragment.getBookmarkIds());
        assertEquals("Bookmarks", favorites.getTitle().toString());

        // A tap from bookmarks passes EXTRA_WALLPAPERS, not EXTRA_ITEM_IDS as the search list
        // does, with position 1 pointing at wallpaper 2.
        Intent open = tap(favorites, favorites.findViewById(R.id.list), 1);
        assertArrayEquals(new int[]{5, 2}, open.getIntArrayExtra(SingleWallpaperActivity.EXTRA_WALLPAPERS));
        assertEquals(1, open.getIntExtra(SingleWallpaperActivity.EXTRA_POSITION, -1));
    }

    @Test
    public void infoPageShowsTheServersTextAndRefreshFetchesItAgain() {
        InfoActivity info = start(InfoActivity.class, new Intent());
        // Robolectric's WebView does not render; its shadow records the data last given to
        // loadData, which is where the info text is looked for.
        ShadowWebView web = shadowOf(info.webView);
        waitFor(() -> web.getLastLoadData() != null && web.getLastLoadData().data.contains("Anime wallpapers in 5K."));

        // The changed answer lets the refreshed page be told apart from the first load.
        server.override("api/preference/info", "<p>Changed</p>");
        // Runs the client's page-load callbacks for the first page, which Robolectric never fires
        // on its own.
        web.performSuccessfulPageLoadClientCallbacks();
        info.swipeRefreshLayout.setRefreshing(true);
        // onRefresh is called directly with the spinner already showing, as a pull gesture would
        // leave it; the wait passes only once the new text is loaded and refreshing has been
        // switched off.
        new InfoRefreshListener(info).onRefresh();
        waitFor(() -> web.getLastLoadData().data.contains("Changed") && !info.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pushSettingOffUnsubscribesFromNewsAtTheNextStart() {
        // A start with default settings subscribes to the news topic.
        start(MainActivity.class, new Intent());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("news"));

        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        // SettingsActivity uses the framework FragmentManager, not the support one, so the
        // fragment is looked up through getFragmentManager.
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.container);
        SwitchPreference push = (SwitchPreference) fragment.findPreference("pref_enable_push_notifications");
        assertTrue(push.isChecked());
        // Only the stored setting changes here; the unsubscribe shows up when MainActivity starts
        // again.
        push.setChecked(false);

        start(MainActivity.class, new Intent());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("news"));
    }
}
