/*
 * Binds a list of NewsArticle items to RecyclerView cards in two forms, chosen per row by the
 * article's type. TYPE_HEADLINE rows use the headline layout, and every other value uses the
 * non-headline layout. getItemViewType, onCreateViewHolder and onBindViewHolder all test the same
 * type field, so the holder cast during binding matches the holder that was created. Each row
 * shows a title, a formatted date, an optional video icon and a Picasso-loaded image. Card clicks
 * are forwarded to one shared item click listener.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.lanritix.helpers.AspectRatioImageView;
import com.lanritix.helpers.DateUtils;

import java.util.List;

public class NewsArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so addArticles also grows the caller's list, and item positions index
     * straight into it.
     */
    List<NewsArticle> articles;
    Context context;
    Typeface mediumTypeface;
    Typeface regularTypeface;

    private AdapterView.OnItemClickListener itemClickListener;

    NewsArticleAdapter(List<NewsArticle> articles, AdapterView.OnItemClickListener itemClickListener, Context context) {
        this.articles = articles;
        this.context = context;
        this.itemClickListener = itemClickListener;

        // Both fonts are read from assets once per adapter instead of once per bound row.
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getItemViewType(int position) {
        return articles.get(position).type;
    }

    /**
     * Appends only; the RecyclerView shows the new rows after a notify call on this adapter.
     */
    public void addArticles (List<NewsArticle> articles) {
        this.articles.addAll(articles);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Any type other than TYPE_HEADLINE, including unknown values, falls through to the
        // non-headline layout.
        if (type == NewsArticle.TYPE_HEADLINE) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_card_headline_1columns, viewGroup, false);
            return new HeadlineViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_card_not_headline_1column, viewGroup, false);
            return new NonHeadlineViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (articles.get(i).type == NewsArticle.TYPE_HEADLINE) {
            HeadlineViewHolder holder = (HeadlineViewHolder) viewHolder;

            holder.title.setTypeface(regularTypeface);
            holder.title.setText(articles.get(i).title);

            String submissionDate = DateUtils.parseAndFormat(articles.get(i).date, "yyyy-MM-dd HH:mm:ss", context);
            holder.submissionDate.setText(submissionDate);

            // Visibility is set in both branches because holders are recycled and could otherwise
            // keep the icon from an earlier row.
            if (articles.get(i).hasVideo == 1) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

            RequestCreator p;

            // The URL is used only when the array is non-null, non-empty and its first entry is a
            // non-empty string. Otherwise the loading drawable itself is loaded, so a recycled
            // view doesn't keep an earlier row's picture.
            if (articles.get(i).images != null && articles.get(i).images.length > 0 && articles.get(i).images[0] != null && articles.get(i).images[0].length() > 0) {
                p = Picasso.with(context).load(articles.get(i).images[0]).placeholder(R.drawable.loading);
            } else {
                p = Picasso.with(context).load(R.drawable.loading).placeholder(R.drawable.loading);
            }

            // Headline images are loaded without fit or centerCrop, unlike non-headline rows.
            p.into(holder.image);
        } else {
            NonHeadlineViewHolder holder = (NonHeadlineViewHolder) viewHolder;

            holder.title.setTypeface(regularTypeface);
            holder.title.setText(articles.get(i).title);

            String submissionDate = DateUtils.parseAndFormat(articles.get(i).date, "yyyy-MM-dd HH:mm:ss", context);
            holder.submissionDate.setText(submissionDate);

            if (articles.get(i).hasVideo == 1) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

            holder.image.setBox(true);

            RequestCreator p;

            if (articles.get(i).images != null && articles.get(i).images.length > 0 && articles.get(i).images[0] != null && articles.get(i).images[0].length() > 0) {
                p = Picasso.with(context).load(articles.get(i).images[0]).placeholder(R.drawable.loading);
            } else {
                p = Picasso.with(context).load(R.drawable.loading).placeholder(R.drawable.loading);
            }

            // fit waits for the view's measured size and resizes the image to it, and centerCrop
            // then fills those bounds, cropping the overflow.
            p.fit();
            p.centerCrop();
            p.into(holder.image);
        }
    }

    /**
     * Inner rather than static so its click handler can reach the adapter's itemClickListener.
     */
    public class HeadlineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        AspectRatioImageView image;
        IconicsImageView videoIcon;
        TextView title;
        TextView submissionDate;

        HeadlineViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);
            image = (AspectRatioImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            videoIcon = (IconicsImageView) view.findViewById(R.id.video);
            submissionDate = (TextView) view.findViewById(R.id.submission_date);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The AdapterView argument is null and the view's id is passed as the id. The position
            // is the holder's current adapter position, which can be RecyclerView.NO_POSITION
            // (-1), for example after the item is removed, and it is passed on as is.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }

    public class NonHeadlineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        AspectRatioImageView image;
        IconicsImageView videoIcon;
        TextView title;
        TextView submissionDate;

        NonHeadlineViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);
            image = (AspectRatioImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            videoIcon = (IconicsImageView) view.findViewById(R.id.video);
            submissionDate = (TextView) view.findViewById(R.id.submission_date);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Same forwarding as the headline holder: a null parent, the current adapter position
            // and the view id as the id.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }
}
