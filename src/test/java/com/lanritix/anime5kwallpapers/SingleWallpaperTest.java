/*
 * Drives the wallpaper detail screen end to end against the API server that ApiTest provides,
 * checking what each page shows and what each button does. Every test opens
 * SingleWallpaperActivity through open(), which builds the pager from an array of ids and a start
 * position and waits until that page has its wallpaper. page() then finds a pager page by its
 * wallpaper id, and click() presses a view and drains the main looper so the posted work has run.
 * setUp stores credentials in preferences before any activity starts and clears Picasso's
 * singleton, so each test begins with a fresh image loader.
 */
package com.lanritix.anime5kwallpapers;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanritix.helpers.PreferenceUtils;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SingleWallpaperTest extends ApiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file the save action is expected to write; both the save test and the denied-permission
     * test check this same path.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/wallpaper_2.jpg");

    /** Signs in as a user of the stand-in; Picasso keeps a singleton whose dispatcher thread does not outlive a test. */
    @Before
    public void setUp() throws Exception {
        // Credentials are written before any activity is built, so pages load as a signed-in user
        // unless a test overwrites them first.
        PreferenceUtils.saveString("aiko@example.com", "email", app);
        PreferenceUtils.saveString("sakura", "password", app);
        // Picasso keeps its instance in a private static field, so it is nulled through reflection
        // and the next Picasso use builds a new one.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Ids fill the pager in array order and position picks the start page, so position must index
     * into ids. For example, open(1, 1, 2, 3) starts on the page for id 2.
     */
    private SingleWallpaperActivity open(int position, int... ids) {
        Intent intent = new Intent(app, SingleWallpaperActivity.class)
                .putExtra(SingleWallpaperActivity.EXTRA_ITEM_IDS, ids).putExtra(SingleWallpaperActivity.EXTRA_POSITION, position);
        SingleWallpaperActivity activity = Robolectric.buildActivity(SingleWallpaperActivity.class, intent).setup().get();
        // Returns only once the chosen page's wallpaper field is filled, so callers can read its
        // views at once.
        waitFor(() -> page(activity, ids[position]).wallpaper != null);
        return activity;
    }

    /**
     * Casts every fragment in the manager, so any other fragment type there would throw
     * ClassCastException. It fails with AssertionError when no page has the id, for example one
     * the pager has not created yet.
     */
    private static SingleWallpaperFragment page(SingleWallpaperActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (((SingleWallpaperFragment) fragment).wallpaperId == id) {
                return (SingleWallpaperFragment) fragment;
            }
        }
        throw new AssertionError("no page " + id);
    }

    private static void click(SingleWallpaperFragment page, int id) {
        page.getView().findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagerShowsChosenWallpaperAndMovesToNextId() {
        SingleWallpaperActivity activity = open(1, 1, 2, 3);
        SingleWallpaperFragment page = page(activity, 2);
        assertEquals("Blue Ocean", page.titleView.getText().toString());
        assertEquals("Ren", page.authorView.getText().toString());
        page.authorView.performClick();
        Intent authorSearch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), authorSearch.getComponent().getClassName());
        // The author link opens a search for that author's user id, which for wallpaper 2 is 2.
        assertEquals(2, authorSearch.getIntExtra("user_id", 0));
        assertEquals("JPEG", page.typeView.getText().toString());
        // Only the shape is checked, for example "1920 x 1080", because the numbers come from the
        // image that was served.
        assertTrue(page.resolutionView.getText().toString().matches("\\d+ x \\d+"));
        assertTrue(page.sizeView.getText().toString().endsWith("B"));
        waitFor(() -> page.reviewAdapter.getItemCount() == 1);

        // Moving to index 2 makes the pager create the page for id 3, which has to load before it
        // can be read.
        activity.viewPager.setCurrentItem(2);
        waitFor(() -> page(activity, 3).wallpaper != null);
        assertEquals("Sword Hero", page(activity, 3).titleView.getText().toString());
        // The close button finishes the activity rather than just hiding the page.
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks, so it cannot load. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so the test can read the bitmap after the click. It keeps the last value between
         * tests because nothing resets it.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = fullImage;
            // The returned id is not read by the test; only the recorded bitmap is compared.
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void setWallpaperUsesLoadedPreview() {
        SingleWallpaperFragment page = page(open(0, 2), 2);
        // Picasso's dispatcher hands the image on after a delay on the looper clock
        waitFor(() -> {
            // Each poll moves the looper clock 50 ms, so the delayed hand-off of the decoded image
            // reaches the ImageView.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return page.imageView.getDrawable() instanceof BitmapDrawable;
        });
        click(page, R.id.set_wallpaper);
        // Identity of the bitmap proves the wallpaper was set from the preview already on screen,
        // not from a second download.
        assertEquals(((BitmapDrawable) page.imageView.getDrawable()).getBitmap(), WallpaperShadow.wallpaper);
    }

    @Test
    public void saveWritesFileAndShareAndSetAsOpenChoosers() {
        // With the permission already granted, save writes at once instead of asking first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SingleWallpaperActivity activity = open(0, 2);
        SingleWallpaperFragment page = page(activity, 2);
        click(page, R.id.save);
        // Both conditions are needed: the file has bytes, and the progress bar is hidden, which
        // marks the save as finished on the UI side.
        waitFor(() -> saved.length() > 0 && page.progressBar.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.image_saved_message), ShadowToast.getTextOfLatestToast());

        click(page, R.id.share);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Share starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        click(page, R.id.set_as);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent setAs = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The set-as intent carries a content URI under the app's provider authority rather than a
        // plain file path.
        assertEquals("com.lanritix.anime5kwallpapers.provider", setAs.getData().getAuthority());
    }

    @Test
    public void deniedStoragePermissionSavesNothing() {
        // No permission is granted here, so pressing save shows an explanation dialog first.
        SingleWallpaperActivity activity = open(0, 2);
        SingleWallpaperFragment page = page(activity, 2);
        click(page, R.id.save);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The expected request code is written as the sum 2 + 254, and the same value is used
        // below to replay the result.
        assertEquals(2 + 254, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A grant result of -1 is PackageManager.PERMISSION_DENIED, standing in for the user
        // refusing the system prompt.
        activity.onRequestPermissionsResult(2 + 254, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        // After the denial the save must not have created the picture file.
        assertFalse(saved.exists());
    }

    @Test
    public void ratingAndReviewArePostedAndShownAgain() {
        // Waiting for rating 3 first makes sure the server's stored value has loaded before the
        // user's rating replaces it.
        SingleWallpaperFragment page = page(open(0, 5), 5);
        waitFor(() -> page.ratingBar.getRating() == 3);
        // fromUser is true, as when the user drags the bar, so the page treats it as a new rating
        // to post.
        page.ratingBar.getOnRatingBarChangeListener().onRatingChanged(page.ratingBar, 5, true);
        waitFor(() -> page.ratingBar.getRating() == 5);
        review(page, "Very green.");
        waitFor(() -> page.reviewAdapter.getItemCount() == 1 && "Very green.".equals(page.reviewInput.getText().toString()));

        // A second activity for the same id must show the rating and review back, so both were
        // stored, not just shown locally.
        SingleWallpaperFragment again = page(open(0, 5), 5);
        waitFor(() -> again.ratingBar.getRating() == 5 && "Very green.".equals(again.reviewInput.getText().toString())
                && again.reviewAdapter.getItemCount() == 1);
    }

    /**
     * Fills the MaterialDialog's own input field and confirms it, as a user typing a review would.
     */
    private static void review(SingleWallpaperFragment page, String text) {
        click(page, R.id.review_input);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void emptyReviewIsSentAndTheServersErrorShown() {
        SingleWallpaperFragment page = page(open(0, 2), 2);
        waitFor(() -> page.reviewAdapter.getItemCount() == 1);
        // An empty text is still submitted; the rejection comes from the server's reply.
        review(page, "");
        // The error dialog fragment is looked up by the tag taken from the no_internet_error
        // string.
        waitFor(() -> page.getActivity().getSupportFragmentManager().findFragmentByTag(app.getString(R.string.no_internet_error)) != null);
        assertEquals("A review needs some text", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The failed post leaves the adapter at the single review that had already loaded.
        assertEquals(1, page.reviewAdapter.getItemCount());
    }

    @Test
    public void reportShowsReportSent() throws Exception {
        // These credentials contain '+' and '&', characters that change meaning inside a query
        // string.
        PreferenceUtils.saveString("ren+art@example.com", "email", app);
        PreferenceUtils.saveString("kitsune&tea", "password", app);
        // Taken before the page opens, so the list holds every request URL that completes during
        // the test.
        List<String> finished = finishedUrls(app);
        SingleWallpaperFragment page = page(open(0, 2), 2);
        click(page, R.id.report);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("Wrong category");
        // The report text is entered into the first child of the dialog's custom view, which the
        // test expects to be an EditText.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.getString(R.string.report_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The server receives the typed message and the wallpaper author's user id, 2.
        assertEquals("Wrong category", server.lastReport().getString("message"));
        assertEquals(2, server.lastReport().getInt("user"));
        // No completed request URL contains the word "password", so the credentials did not travel
        // as URL parameters.
        assertFalse(finished.toString().contains("password"));
    }

    @Test
    public void signedOutPageShowsNoDialogAndBookmarkAddsThenRemoves() {
        // An empty email means signed out for this page.
        PreferenceUtils.saveString("", "email", app);
        List<String> finished = finishedUrls(app);
        SingleWallpaperFragment page = page(open(0, 3), 3);
        // Waits until the rating and the review requests have both completed, so any dialog they
        // could show would already be up.
        waitFor(() -> finished.stream().filter(url -> url.endsWith("api/rating") || url.endsWith("api/review")).count() == 2);
        assertNull(ShadowDialog.getLatestDialog());
        click(page, R.id.bookmark);
        // The first press stores id 3 under the bookmarks key; the second press removes it again,
        // leaving an empty array.
        assertArrayEquals(new int[]{3}, PreferenceUtils.loadIntArray(Wallpaper.BOOKMARKS_KEY, app));
        click(page, R.id.bookmark);
        assertArrayEquals(new int[0], PreferenceUtils.loadIntArray(Wallpaper.BOOKMARKS_KEY, app));
    }

    @Test
    public void previewOpensItsImageFullScreen() {
        SingleWallpaperActivity detail = open(0, 2);
        click(page(detail, 2), R.id.image);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The full-screen viewer gets a one-element array holding this wallpaper's image URL.
        assertArrayEquals(new String[]{page(detail, 2).wallpaper.imageUrl}, intent.getStringArrayExtra(FullScreenImage.EXTRA_IMAGE_URLS));
    }
}
