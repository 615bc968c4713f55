/*
 * Inflates one category card per list entry and shows only its name. Each holder's card forwards
 * taps, with the tapped position, to the OnItemClickListener given to the constructor.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Feeds the category list with one card per category, and reports card taps to the supplied
 * OnItemClickListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Category> categories;
    Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * The caller's list is used directly, so after changing it the caller must notify the adapter.
     */
    CategoryAdapter(List<Category> categories, AdapterView.OnItemClickListener itemClickListener, Context context) {
        this.categories = categories;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false leaves attaching the card to the RecyclerView itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_card, viewGroup, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).nameView.setText(categories.get(position).name);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        TextView nameView;

        CategoryViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            nameView = view.findViewById(R.id.name);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // There is no AdapterView here, so the parent is null and the card's view id fills the
            // id slot. The position can be -1 (NO_POSITION) if the item was removed before layout
            // caught up.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }
}
