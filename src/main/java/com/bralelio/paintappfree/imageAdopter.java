/*
 * Adapts a list of drawable resource IDs into grid cells and loads each one into its cell's
 * ImageView with Glide. Tapping a cell starts PlayActivity with that ID under the "image" extra,
 * then finishes the context; that context must be an Activity for the cast to succeed.
 */
package com.bralelio.paintappfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class imageAdopter extends RecyclerView.Adapter<imageAdopter.ItemViewHolder> {
    ArrayList<Integer> imagesList;
    Context context;

    public imageAdopter(ArrayList<Integer> imagesList, Context context) {
        this.imagesList = imagesList;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item,parent,false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Kept final so the click listener captures this position's ID; the listener is set again
        // each time a recycled holder is bound to a new position.
        final int image = imagesList.get(position);
        Glide.with(context).load(image).into(holder.selectedImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),PlayActivity.class);
                intent.putExtra("image",image);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        ImageView selectedImage;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain selected_image_id, because onBindViewHolder loads each
            // image into this view.
            selectedImage = itemView.findViewById(R.id.selected_image_id);
        }
    }
}
