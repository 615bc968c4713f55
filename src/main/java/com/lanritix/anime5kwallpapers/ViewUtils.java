/*
 * Static helpers shared by screens and network code: tinting drawables, form-encoding values and
 * building query strings, showing toasts and error dialogs, wrapping editor content in an HTML
 * page, and converting dp to pixels.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.lanritix.helpers.InputDialogFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ViewUtils
{
    /**
     * Tints a DrawableCompat wrapper rather than the drawable itself, so callers must use the
     * returned drawable.
     */
    public static Drawable tintDrawable(final Drawable drawable, final int color) {
        final Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
    
    static String encodeUrl(final String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            // UTF-8 is a charset every Java platform must support, so this should not happen; it
            // is rethrown unchecked so callers need no try block.
            throw new UnsupportedOperationException(ex);
        }
    }
    
    public static void showNoInternetToast(final FragmentActivity activity) {
        // A null activity just returns, so error listeners can call this without checking first.
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.no_internet_error), Toast.LENGTH_LONG).show();
    }
    
    public static void showErrorDialog(final FragmentActivity activity, final String message) {
        // Unlike the toast helper, this does not check for null, so the activity must be non-null.
        // The no-internet string serves as the fragment manager tag.
        final InputDialogFragment inputDialogFragment = new InputDialogFragment();
        inputDialogFragment.setupConfirm(activity.getString(R.string.error_title), message, activity.getString(R.string.Alert_accept), activity.getString(R.string.Alert_cancel), activity);
        inputDialogFragment.show(activity.getSupportFragmentManager(), activity.getString(R.string.no_internet_error));
    }
    
    public static String buildEditorHtml(final String content) {
        // Content is placed as is inside a content div. The style block then loads a bundled
        // Roboto font from the app's assets and stretches images to full width. A padding-bottom
        // of 56.25% is 9/16, which makes video containers 16:9 boxes.
        return "<!doctype html> \n<html> \n<head> \n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">   \n<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script></head>  \n\n<body> \n<div class='content'>" + content + "</div></body> \n\n</html>\n\n" + "<style>\n" + "@font-face {  font-family: MyFont;  src: url('file:///android_asset/Roboto-Regular.ttf')}" + "body { font-family: MyFont; line-height: 150%; font-size: medium; text-align: justify;}\n" + ".content {\n" + "    padding:  1px 1px 1px 1px;\n" + "}" + ".note-video-clip{\n" + "    position: absolute;\n" + "    top: 0;\n" + "    left: 0;\n" + "    width: 100%;\n" + "    height: 100%;" + "}\n" + ".video_container {\n" + "    position: relative;\n" + "    width: 100%;\n" + "    height: 0;\n" + "    padding-bottom: 56.25%;\n" + "}\n" + "img{\n" + "  display: block;\n" + "  width: 100%;\n" + "  height: auto   !important;\n" + "}\n" + "\n" + "</style>";
    }
    
    static String buildQueryString(final Map<?, ?> map) {
        final StringBuilder sb = new StringBuilder();
        // Entries are joined with & in the map's iteration order, and keys and values are both
        // encoded: {q: "a b"} gives q=a+b. A null key or value throws on toString.
        for (final Map.Entry<?, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s", encodeUrl(entry.getKey().toString()), encodeUrl(entry.getValue().toString())));
        }
        return sb.toString();
    }
    
    public static int dpToPx(final Context context, final int dp) {
        // Multiplies dp by the screen density and truncates: 10 dp at density 2.0 gives 20 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
