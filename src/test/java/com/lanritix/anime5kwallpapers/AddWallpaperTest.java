package com.lanritix.anime5kwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddWallpaperActivity against the API stand-in; the editor's page is taken as loaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWallpaperTest extends ApiTest {

    AddWallpaperActivity activity;
    AddWallpaperFragment fragment;

    private void open() {
        activity = Robolectric.buildActivity(AddWallpaperActivity.class).setup().get();
        fragment = (AddWallpaperFragment) activity.getSupportFragmentManager().getFragments().get(0);
        shadowOf(fragment.editor).getWebViewClient().onPageFinished(fragment.editor, "file:///android_asset/editor.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // setup calls that waited for the page
        waitFor(() -> fragment.categorySpinner.getCount() > 0);
    }

    /** Picks a 1200x900 picture through the system picker the image view asks for. */
    private void pickImage() throws Exception {
        File file = File.createTempFile("picked", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.image).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void submit(String title) {
        ((EditText) activity.findViewById(R.id.title)).setText(title);
        activity.findViewById(R.id.submit).performClick();
    }

    @Test
    public void uploadIsListedWithItsTitleAndCategory() throws Exception {
        open();
        AccountApi.saveAccount(activity, "aiko@example.com", "sakura", 1);
        fragment.categorySpinner.setSelection(1);   // Landscapes, Heroes, Villains
        pickImage();
        // scaled to fit 600 x 300
        assertEquals(400, fragment.selectedBitmap.getWidth());
        assertEquals(300, fragment.selectedBitmap.getHeight());
        // the editor's page reports its content this way
        shadowOf(fragment.editor).getWebViewClient().shouldOverrideUrlLoading(fragment.editor, "re-callback://<b>Brave</b> sky");
        submit("Sky Hero");
        waitFor(activity::isFinishing);

        String answer;
        try (InputStream in = new URL(server.baseUrl() + "api/wallpapers?search=sky%20hero").openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject listed = new JSONObject(answer).getJSONArray("wallpapers").getJSONObject(0);
        assertEquals("Sky Hero", listed.getString("name"));
        assertEquals(3, listed.getInt("category"));
        assertEquals("<b>Brave</b> sky", listed.getString("text"));
        assertEquals("image/jpeg", server.lastUpload().getString("type"));
    }

    @Test
    public void submitWithoutImageAsksForOneAndSendsNothing() {
        open();
        submit("Sky Hero");
        assertEquals(activity.getString(R.string.add_image), ShadowToast.getTextOfLatestToast());
        List<Request<?>> queued = new ArrayList<>();
        VolleyManager.getInstance(activity).getRequestQueue().cancelAll(request -> !queued.add(request));
        assertTrue(queued.isEmpty());
        assertNull(server.lastUpload());
    }

    @Test
    public void editorButtonsAndDialogsInsertIntoTheEditor() {
        open();
        activity.findViewById(R.id.action_insert_link).performClick();
        fillDialog("Sky", "https://sky.example");
        assertEquals("javascript:RE.insertLink('https://sky.example', 'Sky');", lastScript());
        activity.findViewById(R.id.action_insert_image).performClick();
        fillDialog("https://sky.example/a.png");
        assertEquals("javascript:RE.insertImage('https://sky.example/a.png', '');", lastScript());
        activity.findViewById(R.id.action_superscript).performClick();
        assertEquals("javascript:RE.setSuperscript();", lastScript());
        activity.findViewById(R.id.action_insert_checkbox).performClick();
        assertTrue(lastScript().startsWith("javascript:RE.setTodo('"));
    }

    private String lastScript() {
        return shadowOf(fragment.editor).getLastEvaluatedJavascript();
    }

    private void fillDialog(String... texts) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < texts.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(texts[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedUploadShowsTheServersError() throws Exception {
        open();   // no account saved
        pickImage();
        submit("Sky Hero");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please log in first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertNull(server.lastUpload());
    }
}
