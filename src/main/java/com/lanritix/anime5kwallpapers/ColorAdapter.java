/*
 * Binds each WallpaperColor to a card that shows its name and a tinted round button, and routes
 * button taps to an AdapterView-style item listener. The adapter keeps a reference to the list it
 * was given, so getItemCount and binding read that list directly.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<WallpaperColor> colors;
    Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    ColorAdapter(List<WallpaperColor> colors, AdapterView.OnItemClickListener listener, Context context) {
        this.colors = colors;
        this.context = context;
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.color_card, viewGroup, false);

        return new ColorViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        viewHolder.nameView.setText(colors.get(position).name);
        // The tint is set on every bind because a recycled holder still carries the previous
        // item's colour.
        viewHolder.colorButton.setBackgroundTintList(ColorStateList.valueOf(colors.get(position).toColorInt()));
        viewHolder.colorButton.setCompatElevation(4.0F);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        FloatingActionButton colorButton;

        ColorViewHolder(View itemView) {
            super(itemView);

            colorButton = itemView.findViewById(R.id.color);
            nameView = itemView.findViewById(R.id.name);

            // Only the button receives taps, not the whole card.
            colorButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Null is passed for the parent because no AdapterView exists, so the listener must
            // not use it. The position is the holder's current adapter position, which can be
            // RecyclerView.NO_POSITION (-1) during a layout change.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }
}
