/*
 * Builds the wallpaper upload form: an image slot, a title field, a rich-text description with a
 * formatting toolbar, and a category spinner. Every toolbar button gets a small listener that
 * holds this fragment and calls one editor command on the package-private editor field. An image
 * reaches selectedBitmap by one of two paths: onActivityResult, using the picked URI, or
 * onRequestPermissionsResult, through ImagePicker. submitWallpaper requires that bitmap before it
 * sends a Volley POST built by WallpaperUploadRequest. Category entries arrive asynchronously
 * through CategorySpinnerCallback, so the spinner can be empty until that request returns.
 */
package com.lanritix.anime5kwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.mikepenz.iconics.view.IconicsImageView;
import com.lanritix.helpers.ImagePicker;
import com.lanritix.helpers.VolleyManager;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class AddWallpaperFragment extends Fragment
{
    /**
     * Starts as a padded placeholder and becomes the full-width preview once onActivityResult
     * loads a picked image.
     */
    IconicsImageView imageView;
    EditText titleField;          // The title of the post
    RichEditor editor;          // Description
    /**
     * Stays null until one of the two image paths succeeds; while it is null, submitWallpaper
     * shows a toast and sends nothing.
     */
    Bitmap selectedBitmap;
    /**
     * Assigned in both onCreateView and onActivityCreated, because the dp conversions in
     * onCreateView need it before onActivityCreated has run.
     */
    Context context;
    ImagePicker bitmapLoader;
    /**
     * Set only by the onActivityResult path; an image delivered after a permission result leaves
     * it unchanged.
     */
    Uri imageUri;

    Spinner categorySpinner;
    List<Category> categories;

    /**
     * onActivityResult ignores any result whose request code is not this value.
     */
    final int imageRequestCode = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_add_wallpaper, container, false); // fragment layout
        context = getActivity();

        Button submit = view.findViewById(R.id.submit);

        submit.setOnClickListener(new SubmitClickListener(this));

        bitmapLoader = new ImagePicker(getActivity());
        imageView = (IconicsImageView) view.findViewById(R.id.image);
        // Placeholder look: 20dp padding on every side, 30dp margins and a 100dp height;
        // onActivityResult replaces all of these once a real image is shown.
        imageView.setPadding(ViewUtils.dpToPx(context, 20), ViewUtils.dpToPx(context, 20), ViewUtils.dpToPx(context, 20), ViewUtils.dpToPx(context, 20));
        // The cast requires the parent layout to supply MarginLayoutParams. Fields are edited in
        // place and take effect at the view's next layout pass.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        params.topMargin = ViewUtils.dpToPx(context, 30);
        params.bottomMargin = ViewUtils.dpToPx(context, 30);
        params.rightMargin = ViewUtils.dpToPx(context, 30);
        params.leftMargin = ViewUtils.dpToPx(context, 30);
        params.height = ViewUtils.dpToPx(context, 100);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new AddImageClickListener(this));

        titleField = (EditText) view.findViewById(R.id.title);

        editor = (RichEditor) view.findViewById(R.id.description);
        editor.setEditorHeight(200);
        editor.setEditorFontColor(Color.BLACK);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder(getString(R.string.upload_wallpaper_description));

        // Each formatting button below is wired to a listener holding this fragment, which calls
        // the matching RichEditor command on editor.
        editor.setOnTextChangeListener(new AddWallpaperEditorListener(this));

        view.findViewById(R.id.action_undo).setOnClickListener(new UndoClickListener(this));

        view.findViewById(R.id.action_redo).setOnClickListener(new RedoClickListener(this));

        view.findViewById(R.id.action_bold).setOnClickListener(new BoldClickListener(this));

        view.findViewById(R.id.action_italic).setOnClickListener(new ItalicClickListener(this));

        view.findViewById(R.id.action_subscript).setOnClickListener(new SubscriptClickListener(this));

        view.findViewById(R.id.action_superscript).setOnClickListener(new SuperscriptClickListener(this));

        view.findViewById(R.id.action_strikethrough).setOnClickListener(new StrikethroughClickListener(this));

        view.findViewById(R.id.action_underline).setOnClickListener(new UnderlineClickListener(this));

        view.findViewById(R.id.action_bg_color).setOnClickListener(new HighlightToggleListener(this));

        view.findViewById(R.id.action_indent).setOnClickListener(new IndentClickListener(this));

        view.findViewById(R.id.action_outdent).setOnClickListener(new OutdentClickListener(this));

        view.findViewById(R.id.action_align_left).setOnClickListener(new AlignLeftClickListener(this));

        view.findViewById(R.id.action_align_center).setOnClickListener(new AlignCenterClickListener(this));

        view.findViewById(R.id.action_align_right).setOnClickListener(new AlignRightClickListener(this));

        view.findViewById(R.id.action_blockquote).setOnClickListener(new BlockquoteClickListener(this));

        view.findViewById(R.id.action_insert_bullets).setOnClickListener(new InsertBulletsClickListener(this));

        view.findViewById(R.id.action_insert_numbers).setOnClickListener(new InsertNumbersClickListener(this));

        view.findViewById(R.id.action_insert_image).setOnClickListener(new InsertImageClickListener(this));

        view.findViewById(R.id.action_insert_link).setOnClickListener(new InsertLinkClickListener(this));

        view.findViewById(R.id.action_insert_checkbox).setOnClickListener(new InsertCheckboxClickListener(this));

        categorySpinner = (Spinner) view.findViewById(R.id.category);
        // An empty search string asks for categories without a filter; the callback fills
        // categorySpinner when the response arrives.
        Category.loadBySearch(getActivity(), "", new CategorySpinnerCallback(this));

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called, and the menu.clear that removes the
        // host activity's items would not happen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Setting the title is skipped when the fragment has no activity.
        context = getActivity();
        if (getActivity() != null)
            getActivity().setTitle(getString(R.string.upload_title));
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permission[],
            int[] grantResults)
    {
        // ImagePicker returns a bitmap or null; a null result leaves both selectedBitmap and the
        // preview as they were.
        Bitmap bitmap = bitmapLoader.onPermissionsResult(requestCode, permission, grantResults);
        if (bitmap != null)
        {
            selectedBitmap = bitmap;
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; for example, a cancelled picker returns a code other
        // than RESULT_OK and changes nothing.
        if ((requestCode == imageRequestCode) && (resultCode == Activity.RESULT_OK) && data != null)
        {
            // if we are here, everything processed successfully and we have an image URI
            imageUri = data.getData();
            // A null return from ImagePicker leaves the form untouched, so the placeholder styling
            // remains.
            Bitmap loadedBitmap = bitmapLoader.loadBitmap(imageUri, 600, 300);
            if (loadedBitmap != null)
            {
                selectedBitmap = loadedBitmap;
                // Display the bitmap
                imageView.setImageBitmap(selectedBitmap);
                // Switches to preview layout: no padding, no top or side margins, a 200dp height,
                // and the same 30dp gap below.
                imageView.setPadding(0, 0, 0, 0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)imageView.getLayoutParams();
                params.topMargin = ViewUtils.dpToPx(context, 0);
                params.bottomMargin = ViewUtils.dpToPx(context, 30);
                params.rightMargin = ViewUtils.dpToPx(context, 0);
                params.leftMargin = ViewUtils.dpToPx(context, 0);
                params.height = ViewUtils.dpToPx(context, 200);
            }
        }
    }

    public void submitWallpaper()
    {
        String url = AppConfig.BASE_URL + "api/wallpaper";

        // Check if we have an image
        if (selectedBitmap == null)
        {
            // Returns before any request is built, so nothing is sent without an image.
            Toast.makeText(getContext(), getString(R.string.add_image), Toast.LENGTH_LONG).show();
            return;
        }

        // The request receives this fragment; the outcome is reported through
        // UploadResponseListener or UploadErrorListener, and both also hold the fragment.
        Request<NetworkResponse> request = new WallpaperUploadRequest(this, Request.Method.POST, url,
                new UploadResponseListener(this),
                new UploadErrorListener(this));

        // Volley's policy: the first attempt times out after 5000 ms, with one retry; a multiplier
        // of 1 adds 5000 × 1, so the retry waits 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        // Add the request to the Volley request queue
        VolleyManager.getInstance(getActivity().getBaseContext()).addToRequestQueue(request);
    }
}
