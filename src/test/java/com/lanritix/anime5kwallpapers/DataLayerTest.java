/*
 * Calls the app's loader classes directly, with a bare AppCompatActivity as context, against
 * ApiServer's seed data and checks what their callbacks receive. The cases are wallpaper lists
 * with filters, sorts and paging, categories, news, account, rating and report calls,
 * cancellation, fallback to cached answers, and a malformed answer. Each request is started, then
 * waitFor idles the main looper until the callback has recorded something in a Got or a
 * one-element array. Results are reduced to id lists with ids, so that both content and order are
 * compared.
 */
package com.lanritix.anime5kwallpapers;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.lanritix.helpers.PreferenceUtils;
import com.lanritix.helpers.VolleyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data classes against the API stand-in. */
public class DataLayerTest extends ApiTest {

    /**
     * Rebuilt before each test, so every loader works with a live activity of the current
     * application.
     */
    private AppCompatActivity activity;

    /** Records what a loader hands on. */
    static class Got implements Wallpaper.WallpapersCallback, Category.CategoryCallback, Review.SubmitCallback,
            ReportSubmitter.ReportCallback {
        /**
         * list holds whichever wallpapers or categories arrived. done is set by every callback,
         * success or failure, so waiting on it ends once any answer is handled; failed is set only
         * by the two failure callbacks.
         */
        List<?> list;
        boolean hasmore, done, failed;
        Object value;

        /**
         * hasmore is the loader's verdict on whether a later offset still has items.
         */
        public void onLoaded(List<Wallpaper> wallpapers, boolean more) { list = wallpapers; hasmore = more; done = true; }
        public void onLoaded(List<Category> categories) { list = categories; done = true; }
        public void onFailure() { failed = done = true; }
        public void onSuccess() { done = true; }
        public void onReportSuccess() { done = true; }
        public void onReportFailure() { failed = done = true; }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Turns alternating key and value arguments into a map; no arguments give an empty map, and an
     * odd count throws on the missing value.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Blocks until the Got records an answer, so the helper returns with either a list or failed
     * set.
     */
    private Got wallpapers(int offset, int count, String... kv) {
        Got got = new Got();
        new Wallpaper().load(activity, offset, count, params(kv), false, false, got);
        waitFor(() -> got.done);
        return got;
    }

    private static List<Integer> ids(List<?> list) {
        List<Integer> ids = new ArrayList<>();
        // Any element that is neither a Wallpaper nor a Category is cast to NewsArticle, so any
        // other type fails with a ClassCastException.
        for (Object o : list) ids.add(o instanceof Wallpaper ? ((Wallpaper) o).id : o instanceof Category ? ((Category) o).id : ((NewsArticle) o).id);
        return ids;
    }

    private Got news(int offset, int count, boolean headlines, String... kv) {
        Got got = new Got();
        // NewsArticle.load takes a lambda instead of a Got; it fills the same fields, so the
        // result reads like the other helpers' results.
        NewsArticle.load(activity, offset, count, params(kv), headlines, (list, more) -> { got.list = list; got.hasmore = more; got.done = true; });
        waitFor(() -> got.done);
        return got;
    }

    @Test
    public void wallpaperListsFilterSortPageAndLoadBookmarksAndOne() {
        // The seed holds six wallpapers, returned newest first; asking for 15 gets all six, so
        // hasmore is false.
        Got all = wallpapers(0, 15);
        assertEquals(Arrays.asList(6, 5, 4, 3, 2, 1), ids(all.list));
        assertFalse(all.hasmore);
        // Offset 0 with count 2 gives 6 and 5 with four left, so hasmore is true; offset 4 with
        // count 2 takes the last two, so nothing is left after the sixth.
        Got first = wallpapers(0, 2);
        assertEquals(Arrays.asList(6, 5), ids(first.list));
        assertTrue(first.hasmore);
        assertFalse(wallpapers(4, 2).hasmore);
        // Each filter key narrows the same six wallpapers: search text, category id, colour id and
        // author id.
        assertEquals(Arrays.asList(6, 2), ids(wallpapers(0, 15, "search", "ocean").list));
        assertEquals(Arrays.asList(6, 3), ids(wallpapers(0, 15, "category", "3").list));
        assertEquals(Arrays.asList(4, 1), ids(wallpapers(0, 15, "color", "2").list));
        assertEquals(Arrays.asList(3, 1), ids(wallpapers(0, 15, "author_id", "1").list));
        // sort replaces newest-first order; with count 2, avgrating returns just the two best
        // rated, 2 then 5.
        assertEquals(Arrays.asList(2, 6, 4, 1, 3, 5), ids(wallpapers(0, 15, "sort", "used").list));
        assertEquals(Arrays.asList(3, 1, 6, 5, 2, 4), ids(wallpapers(0, 15, "sort", "viewed").list));
        assertEquals(Arrays.asList(2, 5), ids(wallpapers(0, 2, "sort", "avgrating").list));

        // loadBookmarks reads the saved ids and returns the wallpapers in the saved order, 5 then
        // 2.
        PreferenceUtils.saveIntArray(new int[]{5, 2}, Wallpaper.BOOKMARKS_KEY, activity);
        Got bookmarks = new Got();
        new Wallpaper().loadBookmarks(activity, bookmarks);
        waitFor(() -> bookmarks.done);
        assertEquals(Arrays.asList(5, 2), ids(bookmarks.list));

        Wallpaper[] one = new Wallpaper[1];
        // loadWallpaper fetches one wallpaper by id; its derived texts come from width, height and
        // size: 90 by 160 becomes 90 x 160, and the byte count ends in B.
        new Wallpaper().loadWallpaper(activity, 3, w -> one[0] = w);
        waitFor(() -> one[0] != null);
        assertEquals("Sword Hero", one[0].name);
        assertEquals("Aiko", one[0].author);
        assertEquals("90 x 160", one[0].getResolution());
        assertTrue(one[0].getSizeText().matches("\\d+ B"));
        // Preview URLs are built on the server's base URL, which ApiTest sets anew for each test.
        assertEquals(server.baseUrl() + "images/preview/3.png", one[0].previewUrl);
    }

    @Test
    public void aLoadersNewQueryCancelsTheEarlierOnesAnswer() {
        List<String> finished = new ArrayList<>();
        // Volley also reports a cancelled request to finished listeners, so waiting for two URLs
        // covers both queries, although only one of them answers.
        VolleyManager.getInstance(activity).getRequestQueue().addRequestFinishedListener(request -> finished.add(request.getUrl()));
        Wallpaper loader = new Wallpaper();
        List<List<Integer>> answers = new ArrayList<>();
        // The same loader gets the empty query and then hero; only hero's answer, 6 and 3, reaches
        // a callback, so answers ends with a single entry.
        for (String query : new String[]{"", "hero"}) {
            loader.load(activity, 0, 15, params("search", query), false, false, new Got() {
                @Override
                public void onLoaded(List<Wallpaper> wallpapers, boolean more) { answers.add(ids(wallpapers)); }
            });
        }
        waitFor(() -> finished.size() == 2);
        assertEquals(Arrays.asList(Arrays.asList(6, 3)), answers);
    }

    @Test
    public void categoriesByParentGroupAndSearch() {
        Got top = new Got(), group = new Got(), children = new Got(), leaves = new Got();
        // All four requests are in flight together and awaited at once; parent 0 is the top level,
        // and parent 2 gives the group's children.
        Category.loadCategories(activity, params("parent", "0"), top);
        Category.loadCategories(activity, params("parent", "2"), children);
        // The first category that loadByGroup returns for group 2 is named Characters.
        Category.loadByGroup(activity, 2, group);
        // An empty search lists categories 1, 3 and 4 but not group 2.
        Category.loadBySearch(activity, "", leaves);
        waitFor(() -> top.done && group.done && children.done && leaves.done);
        assertEquals(Arrays.asList(1, 2), ids(top.list));
        assertTrue(((Category) top.list.get(1)).isCategoryGroup);
        assertEquals(Arrays.asList(3, 4), ids(children.list));
        assertEquals("Characters", ((Category) group.list.get(0)).name);
        assertEquals(Arrays.asList(1, 3, 4), ids(leaves.list));
    }

    @Test
    public void newsPagesSearchHeadlinesAndOneArticle() {
        // Five articles in pages of three: offset 0 gives 5, 4, 3 with more left, and offset 3
        // gives 2 and 1 with none left.
        Got first = news(0, 3, false);
        assertEquals(Arrays.asList(5, 4, 3), ids(first.list));
        assertTrue(first.hasmore);
        Got last = news(3, 3, false);
        assertEquals(Arrays.asList(2, 1), ids(last.list));
        assertFalse(last.hasmore);
        assertEquals(Arrays.asList(2), ids(news(0, 10, false, "search", "heroes").list));
        // Passing true for headlines keeps only the headline articles, 4 and 1.
        assertEquals(Arrays.asList(4, 1), ids(news(0, 10, true).list));

        NewsArticle[] one = new NewsArticle[1];
        NewsArticle.loadArticle(activity, 1, a -> one[0] = a);
        waitFor(() -> one[0] != null);
        // prepare rewrites the article's content so that image sources carry the server's base
        // URL; this article has two images.
        one[0].prepare(activity);
        assertTrue(one[0].content.contains("src=\"" + server.baseUrl() + "images/news/1.jpg"));
        assertEquals(2, one[0].images.length);
    }

    @Test
    public void registerLoginThenRateReviewAndReport() throws Exception {
        int[] user = new int[1];
        // user[0] is reset between register and login so that the second wait sees login's own
        // callback, not the id that register left.
        AccountApi.register(activity, "Kim", "kim@example.com", "pw1", (email, id) -> user[0] = id);
        waitFor(() -> user[0] != 0);
        user[0] = 0;
        AccountApi.login(activity, "kim@example.com", "pw1", (email, id) -> user[0] = id);
        waitFor(() -> user[0] != 0);
        assertEquals("kim@example.com", AccountApi.getEmail(activity));

        UserRating[] rating = new UserRating[1];
        // The same reset to null comes before each rating call; a user with no rating gets
        // hasValue false, and after posting 4 the reload returns 4.
        UserRating.loadRating(activity, 5, e -> rating[0] = e);
        waitFor(() -> rating[0] != null);
        assertFalse(rating[0].hasValue);
        rating[0] = null;
        UserRating.postRating(activity, 5, 4, e -> rating[0] = e);
        waitFor(() -> rating[0] != null);
        rating[0] = null;
        UserRating.loadRating(activity, 5, e -> rating[0] = e);
        waitFor(() -> rating[0] != null);
        assertEquals(4, (int) rating[0].value);

        // Two texts are posted for wallpaper 5 by the same user: loadReview returns the later one
        // and loadReviews still counts one entry, so the second replaced the first.
        for (String text : new String[]{"Nice", "Very nice"}) {
            Got posted = new Got();
            Review.postReview(activity, 5, text, posted);
            waitFor(() -> posted.done);
            assertFalse(posted.failed);
        }
        Review[] own = new Review[1];
        Review.loadReview(activity, 5, r -> own[0] = r);
        List<?>[] all = new List<?>[1];
        Review.loadReviews(activity, 5, list -> all[0] = list);
        waitFor(() -> own[0] != null && all[0] != null);
        assertEquals("Very nice", own[0].text);
        assertEquals(1, all[0].size());

        Got report = new Got();
        // server.lastReport exposes the JSON body of the latest report, which must carry the
        // message and the id of the logged-in user.
        ReportSubmitter.submitReport(activity, "Not anime", 5, report);
        waitFor(() -> report.done);
        assertEquals("Not anime", server.lastReport().getString("message"));
        assertEquals(user[0], server.lastReport().getInt("user"));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        boolean[] called = new boolean[1];
        // The callback must not run on a rejected login; the dialog shows the server's error text,
        // and no email is stored.
        AccountApi.login(activity, "aiko@example.com", "wrong", (email, id) -> called[0] = true);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wrong email or password", shadowOf(dialog).getMessage().toString());
        assertFalse(called[0]);
        assertNull(AccountApi.getEmail(activity));
    }

    @Test
    public void cachedAnswersServeWhenTheServerIsDown() {
        // These answers, fetched while the server runs, are the ones served again after it stops.
        assertTrue(wallpapers(0, 2).hasmore);
        assertEquals(Arrays.asList(5, 4, 3), ids(news(0, 3, false).list));
        // With the server stopped, the cached wallpaper page returns the same ids but hasmore
        // false, and news returns the same first page.
        server.stop();
        Got cached = wallpapers(0, 2);
        assertEquals(Arrays.asList(6, 5), ids(cached.list));
        assertFalse(cached.hasmore);
        assertEquals(Arrays.asList(5, 4, 3), ids(news(0, 3, false).list));

        // Offset 3 was never fetched, so no cached answer exists: the callback must not run, and a
        // no-internet toast is shown instead.
        NewsArticle.load(activity, 3, 3, params(), false, (list, more) -> { throw new AssertionError(); });
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedAnswerIsAFailure() {
        // An HTML body where JSON is expected reaches the failure callback, which sets failed.
        server.override("api/wallpapers", "<html>oops</html>");
        assertTrue(wallpapers(0, 15).failed);
    }
}
