/*
 * Inflates the detail layout, points each control at a small listener class that calls back into
 * this fragment, and starts loading an interstitial ad. Once the activity exists, it reads
 * wallpaper_id, paints the bookmark star from local data and asks the loader for the wallpaper,
 * with WallpaperLoadCallback as receiver. Review, rating and save methods read the wallpaper
 * field, so they need it set first. Saving runs through saveImage, an optional permission dialog,
 * onRequestPermissionsResult and downloadImage, and ends in hideProgress through a per-mode save
 * callback.
 */
package com.lanritix.anime5kwallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanritix.helpers.ImageSaveTarget;
import com.lanritix.helpers.InputDialogFragment;
import com.lanritix.helpers.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * One page of the wallpaper detail screen: the preview, its details, rating, reviews and actions.
 */
public class SingleWallpaperFragment extends Fragment {
    /**
     * Null until the load answer arrives; onRequestPermissionsResult checks for that before
     * reading its id.
     */
    Wallpaper wallpaper;
    /**
     * Known from the arguments before the network answer, which lets the bookmark methods work
     * without the loaded wallpaper.
     */
    int wallpaperId;
    /**
     * One loader per page, so a new load from this page cancels only this page's earlier request.
     */
    Wallpaper wallpaperLoader = new Wallpaper();

    ImageView imageView;
    TextView titleView;
    WebView descriptionView;
    TextView resolutionView;
    TextView sizeView;
    TextView typeView;
    TextView authorView;
    TextView reviewInput;
    RatingBar ratingBar;
    ProgressBar progressBar;
    FloatingActionButton bookmarkButton;

    RecyclerView recyclerView;
    /**
     * Held as a plain adapter and cast back to ReviewAdapter in showReviews.
     */
    RecyclerView.Adapter reviewAdapter;

    View expandButton;
    Animation expandForwardAnim;
    Animation expandBackwardAnim;

    InterstitialAd interstitialAd;
    private AdRequest adRequest;

    // What to do with the image once the storage permission is granted, and whom to tell when it is saved
    int pendingMode;
    /**
     * hideProgress calls this listener, so it must be set before any download ends; saveImage sets
     * it before the permission check, so the permission path has it too.
     */
    UserRating.DownloadListener downloadListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_single_wallpaper, container, false);
        imageView = rootView.findViewById(R.id.image);
        titleView = rootView.findViewById(R.id.title);
        descriptionView = rootView.findViewById(R.id.description);
        resolutionView = rootView.findViewById(R.id.resolution);
        sizeView = rootView.findViewById(R.id.size);
        typeView = rootView.findViewById(R.id.type);
        authorView = rootView.findViewById(R.id.author);
        reviewInput = rootView.findViewById(R.id.review_input);
        ratingBar = rootView.findViewById(R.id.rating);
        progressBar = rootView.findViewById(R.id.progress);
        bookmarkButton = rootView.findViewById(R.id.bookmark);
        recyclerView = rootView.findViewById(R.id.reviews);
        expandButton = rootView.findViewById(R.id.expand);

        imageView.setOnClickListener(new PreviewClickListener(this));
        descriptionView.setWebViewClient(new EditorWebViewClient(this));
        authorView.setOnClickListener(new UserSearchClickListener(this));
        authorView.setOnTouchListener(new TextColorTouchListener(this));
        reviewInput.setOnClickListener(new ReviewClickListener(this));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        bookmarkButton.setOnClickListener(new BookmarkClickListener(this));
        rootView.findViewById(R.id.report).setOnClickListener(new ReportClickListener(this));
        rootView.findViewById(R.id.set_wallpaper).setOnClickListener(new SetWallpaperClickListener(this));
        // The save, share and set-as buttons share one listener class and differ only in the mode
        // they pass on.
        rootView.findViewById(R.id.save).setOnClickListener(new SaveClickListener(this, ImageSaveTarget.MODE_NONE));
        rootView.findViewById(R.id.share).setOnClickListener(new SaveClickListener(this, ImageSaveTarget.MODE_SHARE));
        rootView.findViewById(R.id.set_as).setOnClickListener(new SaveClickListener(this, ImageSaveTarget.MODE_SET_AS));

        // The expand button turns up when the sheet is expanded and back when it is collapsed.
        expandForwardAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandForwardAnim.setDuration(300);
        // Without fill-after the arrow would snap back to its start angle when the 300 ms rotation
        // ends.
        expandForwardAnim.setFillAfter(true);
        expandBackwardAnim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandBackwardAnim.setDuration(300);
        expandBackwardAnim.setFillAfter(true);
        // BottomSheetBehavior.from throws unless the bottom_sheet view has a bottom sheet behavior
        // in its layout.
        BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet)).addBottomSheetCallback(new BottomSheetStateCallback(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        reviewAdapter = new ReviewAdapter();
        recyclerView.setAdapter(reviewAdapter);

        // Loading starts when the view is built, so an ad can be ready by the time a download
        // calls hideProgress.
        loadInterstitialAd();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold wallpaper_id; the pager adapter always sets it, and a missing
        // key would read as 0.
        wallpaperId = getArguments().getInt("wallpaper_id");
        updateBookmarkIcon();
        wallpaperLoader.loadWallpaper(getActivity(), wallpaperId, new WallpaperLoadCallback(this));
    }

    final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.interstitial_ad));
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Sets the device's wallpaper from the preview already loaded into the image view.
     */
    void setWallpaperFromCache() {
        try {
            // The drawable in the image view must be a BitmapDrawable, so the preview has to be
            // loaded before this runs.
            WallpaperManager.getInstance(getActivity()).setBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap());
        } catch (IOException e) {
            // A failed setBitmap is only logged; the user is not told.
            e.printStackTrace();
        }
    }

    /**
     * Saves the image, asking for the storage permission first when it is missing.
     */
    void saveImage(int mode, UserRating.DownloadListener listener) {
        downloadListener = listener;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The mode is kept so the same action can run once the permission arrives.
            pendingMode = mode;
            // onRequestPermissionsResult only acts on request code wallpaper.id + 254, so the
            // permission request behind the positive button must use that code.
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.storage_permission_title)
                    .content(R.string.storage_permission_message)
                    .positiveText(R.string.Alert_accept)
                    .negativeText(R.string.Alert_cancel)
                    .onPositive(new StoragePermissionDialogCallback(this))
                    .show();
            // Nothing downloads until the grant comes back.
            return;
        }
        downloadImage(mode);
    }

    void downloadImage(int mode) {
        progressBar.setVisibility(View.VISIBLE);
        // The result of mkdirs is not checked; it does nothing when the folder already exists.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Example: wallpaper 42 saves to Pictures/wallpaper_42.jpg, so the same wallpaper always
        // maps to the same path.
        String filePath = new File(dir, "wallpaper_" + wallpaper.id + ".jpg").getPath();
        ImageSaveTarget.ImageSaveCallback callback;
        // Share and set-as get their own callbacks; any other mode, including MODE_NONE from the
        // save button, gets SaveImageCallback.
        if (mode == ImageSaveTarget.MODE_SHARE) {
            callback = new ShareImageCallback(this);
        } else if (mode == ImageSaveTarget.MODE_SET_AS) {
            callback = new SetAsImageCallback(this);
        } else {
            callback = new SaveImageCallback(this);
        }
        // The full-size imageUrl is fetched as a bitmap, not the preview, and handed to
        // ImageSaveTarget together with the path, the mode and the callback.
        Glide.with(getActivity()).load(wallpaper.imageUrl).asBitmap().into(new ImageSaveTarget(filePath, getActivity(), mode, callback));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code tells this page's request apart from the other pages'.
        if (wallpaper != null && requestCode == wallpaper.id + 254
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Example: for wallpaper 17 only code 271 counts. A denial, or an empty result from a
            // cancelled prompt, starts nothing.
            downloadImage(pendingMode);
        }
    }

    /**
     * Ends a download: the interstitial is shown if one is ready, and the listener loads the next.
     */
    void hideProgress() {
        progressBar.setVisibility(View.GONE);
        // The ad is shown only if it has finished loading; otherwise the download ends without
        // one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // downloadListener must be set, so hideProgress is only valid after saveImage has run.
        downloadListener.onFinished();
    }

    void showReportDialog() {
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.setupSingleInput(getString(R.string.report), null, getString(R.string.report_hint),
                getString(R.string.Alert_accept), getString(R.string.Alert_cancel), getActivity());
        dialog.setValueCallback(new ReportValueCallback(this));
        dialog.show(getFragmentManager(), getString(R.string.report));
    }

    void showReviewDialog() {
        // The input starts with the text already in reviewInput, so an existing review is edited
        // rather than typed again.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.review_hint)
                .input(getString(R.string.review_hint), reviewInput.getText(), new DialogInputCallback(this))
                .positiveText(R.string.Alert_accept)
                .negativeText(R.string.Alert_cancel)
                .onPositive(new DialogPositiveListener(this))
                .show();
    }

    void submitReview(String text) {
        Review.postReview(getActivity(), wallpaper.id, text, new ReviewSubmitCallback(this));
    }

    void sendRating(int rating) {
        // The same RatingStarsCallback serves loading and posting, because the post answer also
        // holds the rating.
        UserRating.postRating(getActivity(), wallpaper.id, rating, new RatingStarsCallback(this));
    }

    void updateStars(int stars) {
        ratingBar.setRating(stars);
    }

    /**
     * The list of reviews shown first.
     */
    void loadFirstReviews() {
        // ReviewListAdapterCallback here and ReviewListCallback in reloadReviews are two different
        // receivers for the same request.
        Review.loadReviews(getActivity(), wallpaper.id, new ReviewListAdapterCallback(this));
    }

    /**
     * The list of reviews shown again after the user's review is posted.
     */
    void reloadReviews() {
        Review.loadReviews(getActivity(), wallpaper.id, new ReviewListCallback(this));
    }

    /**
     * The user's own review, shown in reviewInput.
     */
    void loadReviews() {
        Review.loadReview(getActivity(), wallpaper.id, new ReviewTextCallback(this));
    }

    /**
     * The user's own rating, shown in the stars.
     */
    void loadDetails() {
        UserRating.loadRating(getActivity(), wallpaper.id, new RatingStarsCallback(this));
    }

    void showReviews(List<Review> reviews) {
        ((ReviewAdapter) reviewAdapter).setReviews(reviews);
        // The whole list is replaced, so the adapter is refreshed in full rather than per item.
        reviewAdapter.notifyDataSetChanged();
    }

    void toggleBookmark() {
        // Toggles membership: ids [5, 9, 12] with wallpaperId 9 finds index 1 and becomes [5, 12],
        // while wallpaperId 7 is appended to give [5, 9, 12, 7].
        int[] ids = PreferenceUtils.loadIntArray(Wallpaper.BOOKMARKS_KEY, getActivity());
        int index = bookmarkIndex(ids);
        if (index >= 0) {
            PreferenceUtils.removeFromIntArray(index, Wallpaper.BOOKMARKS_KEY, getActivity());
        } else {
            PreferenceUtils.appendToIntArray(wallpaperId, Wallpaper.BOOKMARKS_KEY, getActivity());
        }
        // The star is read back from storage instead of flipped, so it always matches what was
        // saved.
        updateBookmarkIcon();
    }

    void updateBookmarkIcon() {
        boolean bookmarked = bookmarkIndex(PreferenceUtils.loadIntArray(Wallpaper.BOOKMARKS_KEY, getActivity())) >= 0;
        bookmarkButton.setIcon(bookmarked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /**
     * Linear scan that returns the first matching index or -1; with a duplicated id only the first
     * copy is removed per toggle.
     */
    private int bookmarkIndex(int[] ids) {
        for (int i = 0; i < ids.length; ++i) {
            if (ids[i] == wallpaperId) {
                return i;
            }
        }
        return -1;
    }
}
