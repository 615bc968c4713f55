/*
 * Binds each Review to a review_card view through ReviewViewHolder, which looks up its three
 * TextViews once per inflated card. setReviews swaps the list reference but does not notify the
 * RecyclerView, so the caller must call a notify method afterwards.
 */
package com.lanritix.anime5kwallpapers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the reviews of a wallpaper: author, date and text of each.
 */
public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before setReviews is called.
     */
    List<Review> reviews = new ArrayList<>();

    void setReviews(List<Review> reviews) {
        // Keeps the caller's list object itself, so later changes to that list show up at the next
        // bind.
        this.reviews = reviews;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.review_card, viewGroup, false);

        return new ReviewViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes ReviewViewHolder.
        ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        viewHolder.nameView.setText(reviews.get(position).author);
        viewHolder.dateView.setText(reviews.get(position).date);
        viewHolder.textView.setText(reviews.get(position).text);
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;
        TextView textView;

        ReviewViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
            dateView = itemView.findViewById(R.id.submission_date);
            textView = itemView.findViewById(R.id.description);
        }
    }
}
