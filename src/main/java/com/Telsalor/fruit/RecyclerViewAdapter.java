/*
 * Shows one thumbnail per image URL for SecongPage in a RecyclerView. Tapping a thumbnail opens
 * WallpaerPagerActivity with the whole list and the tapped position, then asks SecongPage to show
 * its interstitial ad.
 */
package com.Telsalor.fruit;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ImageViewHolder> {

    /**
     * Held by reference; getItemCount and each bind read it directly.
     */
    ArrayList<String> imgArrylist;

    SecongPage secongPage;


    public RecyclerViewAdapter(SecongPage secongPage, ArrayList<String> imgArrylist) {
        this.imgArrylist = imgArrylist;
        this.secongPage = secongPage;
    }


    @NonNull
    @Override
    public RecyclerViewAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(secongPage).inflate(R.layout.recycler_imgae_item, parent,
                false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapter.ImageViewHolder holder, int position) {
        // The URL comes from the holder's current adapter position rather than the position
        // argument. Loaded images cross-fade in over 200 ms.
        Glide.with(secongPage)
                .load(imgArrylist.get(holder.getAbsoluteAdapterPosition()))
                .placeholder(R.drawable.loading)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.imageView);

// A new listener is set on every bind, replacing the one left by this holder's previous item.
holder.itemView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(secongPage,WallpaerPagerActivity.class);
        // The full list travels as an ArrayList extra under "list". "pos" is read at click time,
        // so it reflects the item's position at that moment.
        intent.putExtra("list", imgArrylist);
        intent.putExtra("pos", holder.getAbsoluteAdapterPosition());
        secongPage.startActivity(intent);
        // The ad is requested after the pager activity has been started.
        secongPage.showInterstitial();
    }
});


    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }
    class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textLoading);
        }
    }
}
