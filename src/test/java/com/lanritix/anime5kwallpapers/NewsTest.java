/*
 * Exercises the news screens under Robolectric against ApiServer's seed articles: the list in
 * BlogActivity with search and paging, the article pager, the full-screen picture gallery and the
 * comments page. openList waits for the first answer. openArticle continues from it by tapping a
 * card, building SingleNewsArticleActivity from the started intent and waiting until the fragment
 * of the wanted article holds its data. Where a test needs other articles, server.override
 * replaces the news answer with JSON built by article.
 */
package com.lanritix.anime5kwallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritix.helpers.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The news list, an article's page and its comments, against the API stand-in. */
public class NewsTest extends ApiTest {

    private BlogActivity openList() {
        BlogActivity activity = Robolectric.buildActivity(BlogActivity.class).setup().get();
        // Waits on both the adapter and a non-zero count, so callers get a list that is already
        // filled.
        waitFor(() -> activity.adapter != null && activity.adapter.getItemCount() > 0);
        return activity;
    }

    private static String title(BlogActivity activity, int position) {
        return activity.blogPosts.get(position).title;
    }

    @Test
    public void listShowsTheNewsNewestFirstWithHeadlineCards() {
        BlogActivity activity = openList();
        // The seed has five articles, newest first; position 0 is a plain article and position 1 a
        // headline, each bound to its own view holder type.
        assertEquals(5, activity.adapter.getItemCount());
        assertEquals("Spring update", title(activity, 0));
        assertEquals("Ratings are here", title(activity, 1));
        waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder plain = activity.recyclerView.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder headline = activity.recyclerView.findViewHolderForAdapterPosition(1);
        assertTrue(plain instanceof NewsArticleAdapter.NonHeadlineViewHolder);
        assertTrue(headline instanceof NewsArticleAdapter.HeadlineViewHolder);
        assertEquals("Ratings are here", ((NewsArticleAdapter.HeadlineViewHolder) headline).title.getText().toString());
    }

    @Test
    public void searchNarrowsTheList() {
        BlogActivity activity = openList();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // Query text alone, without submitting, is enough to narrow the five articles to the one
        // matching colour.
        searchView.setQuery("colour", false);
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("Colour search", title(activity, 0));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        StringBuilder page = new StringBuilder();
        // Eleven plain articles (type 0) with hasmore true make the first page; the second
        // override answers the next request with only article 12 and hasmore false.
        for (int i = 1; i <= 11; i++) {
            page.append(i > 1 ? "," : "").append(article(i, "Item " + i, 0));
        }
        server.override("api/news", "{\"news\":[" + page + "],\"hasmore\":true}");
        BlogActivity activity = openList();
        assertEquals(11, activity.adapter.getItemCount());

        server.override("api/news", "{\"news\":[" + article(12, "Next", 0) + "],\"hasmore\":false}");
        // Scrolling to position 10, the last card, requests the next page, whose one article is
        // appended at position 11.
        activity.recyclerView.scrollToPosition(10);
        waitFor(() -> activity.adapter.getItemCount() == 12);
        assertEquals("Next", title(activity, 11));
    }

    /**
     * Builds one article's JSON with empty content and no images; type 0 is plain, and
     * NewsArticle.TYPE_HEADLINE makes a headline.
     */
    private static String article(int id, String title, int type) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"content\":\"\",\"author\":\"\",\"date\":\"2024-01-01 12:00:00\","
                + "\"type\":" + type + ",\"hasvideo\":0,\"hasaction\":0,\"images\":[]}";
    }

    @Test
    public void headlineWithoutPicturesShowsTheLoadingDrawable() {
        // A headline with an empty images array still gets a drawable in its image view, so the
        // card is not left blank.
        server.override("api/news", "{\"news\":[" + article(1, "No pictures", NewsArticle.TYPE_HEADLINE) + "],\"hasmore\":false}");
        BlogActivity activity = openList();
        waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertNotNull(((NewsArticleAdapter.HeadlineViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0)).image.getDrawable());
    }

    /** Taps the card at position and opens the article screen it asks for; returns the fragment of article id. */
    private ArticleFragment openArticle(int position, int id, String showAuthorName) {
        // Both preferences are stored as the strings 1 or 0, and the feature image is switched on
        // in every call.
        PreferenceHelper.savePreference(showAuthorName, "preferenceshowauthorname", RuntimeEnvironment.getApplication());
        PreferenceHelper.savePreference("1", "preferenceshowfeatureimage", RuntimeEnvironment.getApplication());
        BlogActivity list = openList();
        // Scrolls first, since a card below the screen has no view holder to click.
        list.recyclerView.scrollToPosition(position);
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(position) != null);
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SingleNewsArticleActivity.class.getName(), intent.getComponent().getClassName());

        SingleNewsArticleActivity activity = Robolectric.buildActivity(SingleNewsArticleActivity.class, intent).setup().get();
        assertEquals("News", activity.getTitle().toString());
        ArticleFragment[] shown = new ArticleFragment[1];
        // The article screen is a pager that can hold neighbouring articles, so each fragment is
        // checked for the requested id and a loaded article; every fragment is cast to
        // ArticleFragment.
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (((ArticleFragment) fragment).articleId == id && ((ArticleFragment) fragment).article != null) {
                    shown[0] = (ArticleFragment) fragment;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void tappingOpensTheArticleWithItsAuthorOnlyWhenAsked() throws Exception {
        // Card 0 is article 5. The expected date is formatted with the fragment's context, so it
        // follows the same locale as the app; with the author preference on, the author's name
        // follows a dash.
        ArticleFragment fragment = openArticle(0, 5, "1");
        String date = DateUtils.parseAndFormat("2024-05-01 12:00:00", "yyyy-MM-dd HH:mm:ss", fragment.getContext());
        assertEquals("Spring update", fragment.actionButton.getText().toString());
        assertEquals(date + " - Ren", fragment.dateView.getText().toString());
        String page = shadowOf(fragment.webView).getLastLoadData().data;
        assertTrue(page.contains("<p>Spring themes.</p>"));
        // each style rule is closed once, so none after the video rules is dropped, and the font is the app's
        assertEquals(page.chars().filter(c -> c == '{').count(), page.chars().filter(c -> c == '}').count());
        fragment.getContext().getAssets().open(page.replaceAll("(?s).*file:///android_asset/([^']*)'.*", "$1")).close();
        // The article's one image gives the label 1 photos.
        assertEquals("1 photos", fragment.photosCountView.getText().toString());

        // With the author preference 0, the same article shows only the date.
        fragment = openArticle(0, 5, "0");
        assertEquals(date, fragment.dateView.getText().toString());
    }

    @Test
    public void articlePictureOpensTheGalleryOfItsImagesWhichMovesOnSwipeAndTapAndWraps() {
        // Card 1 is article 4, which has three images; tapping its picture hands all of them to
        // FullScreenImage.
        ArticleFragment fragment = openArticle(1, 4, "1");
        fragment.imageView.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(3, intent.getStringArrayExtra(FullScreenImage.EXTRA_IMAGE_URLS).length);
        assertArrayEquals(fragment.article.images, intent.getStringArrayExtra(FullScreenImage.EXTRA_IMAGE_URLS));

        FullScreenImage image = Robolectric.buildActivity(FullScreenImage.class, intent).setup().get();
        assertEquals(0, image.currentIndex);
        // Trace: a swipe from x 100 to 500 moves 0 to 1; two swipes from 500 to 100 go back to 0
        // and then wrap to 2; a tap advances 2 and wraps to 0; one slideshow delay then moves 0 to
        // 1.
        swipe(image.imageView, 100, 500);
        assertEquals(1, image.currentIndex);
        swipe(image.imageView, 500, 100);
        swipe(image.imageView, 500, 100);
        assertEquals(2, image.currentIndex);
        swipe(image.imageView, 300, 300);
        assertEquals(0, image.currentIndex);
        // slideshowDelay is read as seconds; idling the looper for that long lets the timed
        // advance run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(image.slideshowDelay));
        assertEquals(1, image.currentIndex);
    }

    /** A fling from x1 to x2, or a tap when both are the same. */
    private static void swipe(View view, float x1, float x2) {
        // Down, a move to the midpoint 20 ms later, and up at 40 ms, all at y 300; when x1 equals
        // x2 there is no movement, which the gallery treats as a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 300, 0));
    }

    @Test
    public void commentsOpenTheArticlePageAndTheOverlayGoesOnceLoaded() {
        // Card 2 is article 3, whose action button is shown and opens the comments page at the
        // server's news/3 URL.
        ArticleFragment fragment = openArticle(2, 3, "1");
        assertEquals(View.VISIBLE, fragment.actionButton.getVisibility());
        fragment.actionButton.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "news/3", intent.getStringExtra("url"));

        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        View overlay = activity.findViewById(R.id.overlay);
        assertEquals(server.baseUrl() + "news/3", shadowOf(webView).getLastLoadedUrl());
        // Until the page finishes loading, the overlay sits inside contentLayout.
        assertEquals(activity.contentLayout, overlay.getParent());

        // Robolectric's WebView loads nothing: tell the app's client the page has finished.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.baseUrl() + "news/3");
        // The overlay is removed from its parent, not just hidden, so findViewById no longer finds
        // it.
        waitFor(() -> overlay.getParent() == null);
        assertNull(activity.findViewById(R.id.overlay));
    }
}
