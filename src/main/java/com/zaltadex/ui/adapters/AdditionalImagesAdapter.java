/*
 * Shows a list of images, each with a close icon that removes it from the list. An image loads
 * from its file if it has one, otherwise from a non-empty URL, with the app logo as placeholder
 * and a centre crop. Removal changes the list object passed in, so the caller's list shrinks as
 * well.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Image;

import java.util.List;

public class AdditionalImagesAdapter extends RecyclerView.Adapter<AdditionalImagesAdapter.AdditionalImageVH> {

  private List<Image> images;
  private Context context;

  public AdditionalImagesAdapter(List<Image> images, Context context) {
    this.images = images;
    this.context = context;
  }

  @NonNull
  @Override
  public AdditionalImageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new AdditionalImageVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final AdditionalImageVH holder, int position) {
    Image image = images.get(position);
    // The file takes precedence over the URL. If there is neither a file nor a non-empty URL,
    // nothing is loaded into the view.
    if (image.getImageFile() != null) {
      Picasso.with(context)
        .load(image.getImageFile())
        .placeholder(R.mipmap.logo)
        .fit()
        .centerCrop()
        .into(holder.itemIV);
    } else if (image.getImageUrl() != null && !image.getImageUrl().isEmpty()) {
      Picasso.with(context)
        .load(image.getImageUrl())
        .placeholder(R.mipmap.logo)
        .fit()
        .centerCrop()
        .into(holder.itemIV);
    }
    holder.closeIV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the position at click time, because earlier removals shift items after binding. A
        // tap before the list re-lays out after the last removal has no position and is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        // Removes from the same list the caller passed in. notifyDataSetChanged then rebinds every
        // row, so the remaining rows get their new positions.
        images.remove(position);
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public int getItemCount() {
    return images.size();
  }

  class AdditionalImageVH extends RecyclerView.ViewHolder {

    @BindView(R.id.imageItemIV)
    ImageView itemIV;
    @BindView(R.id.imageItemCloseIV)
    ImageView closeIV;

    AdditionalImageVH(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
