/*
 * Runs AddWallpaperActivity under Robolectric with native graphics, so that bitmaps are really
 * decoded, scaled and encoded, against the test API server. Each test first opens the screen,
 * takes the editor's page as loaded and waits for the categories. It then picks an image through a
 * registered content URI, sets a title and submits. The checks cover the listed result, the
 * scaling of the picked image, the JavaScript that the editor's buttons send, the permission path
 * when reading is refused, and the server's refusal without an account.
 */
package com.lanritix.anime5kwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Request;
import com.lanritix.helpers.VolleyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddWallpaperActivity against the API stand-in; the editor's page is taken as loaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWallpaperTest extends ApiTest {

    /**
     * Both fields are set by open, which every test calls first.
     */
    AddWallpaperActivity activity;
    AddWallpaperFragment fragment;

    /**
     * The fragment is the first one the activity adds; firing onPageFinished and then idling for
     * 100 ms lets setup steps that waited for the page run before the test continues.
     */
    private void open() {
        activity = Robolectric.buildActivity(AddWallpaperActivity.class).setup().get();
        fragment = (AddWallpaperFragment) activity.getSupportFragmentManager().getFragments().get(0);
        shadowOf(fragment.editor).getWebViewClient().onPageFinished(fragment.editor, "file:///android_asset/editor.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // setup calls that waited for the page
        waitFor(() -> fragment.categorySpinner.getCount() > 0);
    }

    /** A picked 1200x900 picture as the content resolver gives it. */
    private static InputStream picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 1200×900 bitmap is encoded as a PNG, so the picker decodes real image bytes.
        Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** Picks the content through the system picker the image view asks for. */
    private void pickImage(Supplier<InputStream> content) {
        // Registering a supplier makes the content resolver open this URI through it, so each test
        // decides what a read returns or throws.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, content);
        activity.findViewById(R.id.image).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Tapping the image has to ask for GET_CONTENT; the result then hands back the registered
        // URI, as a system picker would.
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private void submit(String title) {
        ((EditText) activity.findViewById(R.id.title)).setText(title);
        activity.findViewById(R.id.submit).performClick();
    }

    @Test
    public void uploadIsListedWithItsTitleAndCategory() throws Exception {
        open();
        // The saved account's user id 2 is what the server must record as the uploader.
        AccountApi.saveAccount(activity, "ren+art@example.com", "kitsune&tea", 2);
        List<String> finished = finishedUrls(activity);
        // Position 1 is the second category, whose server id is 3, the value asserted on the
        // listing.
        fragment.categorySpinner.setSelection(1);   // Landscapes, Heroes, Villains
        pickImage(AddWallpaperTest::picture);
        // scaled to fit 600 x 300
        assertEquals(400, fragment.selectedBitmap.getWidth());
        // Traced through ImagePicker with a limit of 600×300: 1200×900 is at least twice the
        // limit, so inSampleSize becomes 2 and decoding gives 600×450; the next halving stops
        // because 600 < 1200. The scale is then min(1, 600/600, 300/450) = 0.667, so the result is
        // 400×300.
        assertEquals(300, fragment.selectedBitmap.getHeight());
        // the editor's page reports its content this way
        shadowOf(fragment.editor).getWebViewClient().shouldOverrideUrlLoading(fragment.editor, "re-callback://<b>Brave</b> sky");
        submit("Sky Hero");
        // A successful upload finishes the activity, which is also the signal that the server has
        // stored it.
        waitFor(activity::isFinishing);

        String answer;
        // The upload is read back through the server's public search, with the title in lower case
        // and URL-encoded.
        try (InputStream in = new URL(server.baseUrl() + "api/wallpapers?search=sky%20hero").openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject listed = new JSONObject(answer).getJSONArray("wallpapers").getJSONObject(0);
        assertEquals("Sky Hero", listed.getString("name"));
        assertEquals(3, listed.getInt("category"));
        // The description is the HTML the editor reported through its callback URL, sent
        // unchanged.
        assertEquals("<b>Brave</b> sky", listed.getString("text"));
        assertEquals("image/jpeg", server.lastUpload().getString("type"));
        // The user id reaches the server through the saved account's auth fields.
        assertEquals(2, server.lastUpload().getInt("user"));
        assertFalse(finished.toString().contains("password"));
    }

    @Test
    public void submitWithoutImageAsksForOneAndSendsNothing() {
        open();
        submit("Sky Hero");
        assertEquals(activity.getString(R.string.add_image), ShadowToast.getTextOfLatestToast());
        List<Request<?>> queued = new ArrayList<>();
        // The filter adds each queued request and returns false, so nothing is cancelled and every
        // request left on the queue is collected.
        VolleyManager.getInstance(activity).getRequestQueue().cancelAll(request -> !queued.add(request));
        assertTrue(queued.isEmpty());
        assertNull(server.lastUpload());
    }

    @Test
    public void editorButtonsAndDialogsInsertIntoTheEditor() {
        open();
        // Each toolbar action must evaluate one RE call in the editor's page; link and image first
        // ask for their values in a dialog.
        activity.findViewById(R.id.action_insert_link).performClick();
        answerDialog("Sky", "https://sky.example");
        assertEquals("javascript:RE.insertLink('https://sky.example', 'Sky');", lastScript());
        activity.findViewById(R.id.action_insert_image).performClick();
        answerDialog("https://sky.example/a.png");
        assertEquals("javascript:RE.insertImage('https://sky.example/a.png', '');", lastScript());
        activity.findViewById(R.id.action_superscript).performClick();
        assertEquals("javascript:RE.setSuperscript();", lastScript());
        activity.findViewById(R.id.action_insert_checkbox).performClick();
        assertTrue(lastScript().startsWith("javascript:RE.setTodo('"));
        activity.findViewById(R.id.action_bg_color).performClick();
        // After two presses of the background-colour button, the script sent is white.
        activity.findViewById(R.id.action_bg_color).performClick();
        assertEquals("javascript:RE.setTextBackgroundColor('#FFFFFF');", lastScript());
    }

    private String lastScript() {
        // Only the most recent script is kept, so each action is checked straight after its click.
        return shadowOf(fragment.editor).getLastEvaluatedJavascript();
    }

    /** Fills the latest dialog's fields with the texts and presses its OK button. */
    private AlertDialog answerDialog(String... texts) {
        // Idling first lets the dialog appear; idling after the OK press runs its callbacks before
        // the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < texts.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(texts[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning the dialog lets callers check its message.
        return dialog;
    }

    @Test
    public void refusedReadAsksForStorageAndLoadsOnceGranted() {
        open();
        // The flag makes the first read throw SecurityException, as a missing storage permission
        // would, and later reads return the picture.
        boolean[] granted = {false};
        pickImage(() -> {
            if (!granted[0]) {
                throw new SecurityException("no storage permission");
            }
            return picture();
        });
        // The refused read yields no bitmap and shows a confirm dialog instead; accepting it with
        // no texts asks for the permission.
        assertNull(fragment.selectedBitmap);
        AlertDialog dialog = answerDialog();
        assertEquals(activity.getString(R.string.pick_permission_message), shadowOf(dialog).getMessage().toString());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The picker asks with request code 51, and only a result with that code reloads the
        // image.
        assertEquals(51, asked.requestCode);
        granted[0] = true;
        // Delivering the grant makes the picker decode the stored URI again, giving the same
        // 400-pixel width as an ordinary pick.
        activity.onRequestPermissionsResult(51, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(400, fragment.selectedBitmap.getWidth());
    }

    @Test
    public void refusedUploadShowsTheServersError() {
        // Without a saved account, the server's refusal text must appear in a dialog, the screen
        // stays open and nothing is stored.
        open();   // no account saved
        pickImage(AddWallpaperTest::picture);
        submit("Sky Hero");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please log in first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertNull(server.lastUpload());
    }
}
