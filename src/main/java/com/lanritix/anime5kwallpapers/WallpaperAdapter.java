package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lanritix.helpers.AspectRatioImageView;

import java.util.List;

/**
 * Feeds the wallpaper grids with one square preview card per wallpaper, and reports card taps to
 * the supplied OnItemClickListener.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Wallpaper> wallpapers;
    Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so items appended to it show after a notify call.
     */
    WallpaperAdapter(List<Wallpaper> wallpapers, AdapterView.OnItemClickListener itemClickListener, Context context) {
        this.wallpapers = wallpapers;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list holds no rows but wallpapers, so an adapter position is the wallpaper's index.
     */
    public static int toWallpaperIndex(int position, Context context) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_card, viewGroup, false);
        return new WallpaperViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        viewHolder.image.setBox(true);
        Picasso.with(context).load(wallpapers.get(position).previewUrl).placeholder(R.drawable.loading).fit().centerCrop().into(viewHolder.image);
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        AspectRatioImageView image;

        WallpaperViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            image = view.findViewById(R.id.image);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
        }
    }
}
