/*
 * Lists requests for quotation as cards and opens a detail screen for the one tapped.
 * onBindViewHolder decides whether to show a "New" badge and fills the name, HTML details and
 * quantity. It loads the first image and the country flag with Picasso when present. Its click
 * handler sends the request as JSON to RFQDetailsActivity. addItems replaces the whole list and
 * redraws every row.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.ui.activities.RFQDetailsActivity;

import java.util.List;

public class RfqsAdapter extends RecyclerView.Adapter<RfqsAdapter.MyViewHolder> {
    Context context;
    List<Rfq> list;
    /**
     * The constructor always overwrites this default, so the caller's flag decides whether badges
     * can appear.
     */
    boolean showStatus = true;

    public RfqsAdapter(Context context, List<Rfq> list, boolean showStatus) {
        this.context = context;
        this.list = list;
        this.showStatus = showStatus;
    }

    @NonNull
    @Override
    public RfqsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_exporter_rfq_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        final Rfq rfq = list.get(i);
        // The badge shows only when the status is exactly "New" and showStatus is true. Otherwise
        // it is set to GONE, which also hides a badge left on a recycled holder.
        if (rfq.getStatus().equals("New") && showStatus) {
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.statusTv.setText(R.string.new_word);
        } else {
            holder.statusTv.setVisibility(View.GONE);
        }
        holder.nameTv.setText(rfq.getName());
        // Details are parsed as HTML, so markup in the text is shown as styled text rather than
        // raw tags.
        holder.descTv.setText(Html.fromHtml(rfq.getDetails()));
        String unit = rfq.getOrderQuantity() + " " + rfq.getUnit();
        holder.unitTv.setText(unit);

        if (rfq.getImages() != null) {
            // Only the first image is used. An empty list passes a null path, so Picasso shows the
            // logo placeholder instead of loading anything.
            Picasso.with(context).load(rfq.getImages().isEmpty() ? null : rfq.getImages().get(0).getImageUrl())
                    .centerCrop().fit().placeholder(R.mipmap.logo).into(holder.photoIv);
        }

        if (rfq.getImCountry() != null) {

            // The flag comes from the country's icon URL, with the app logo as placeholder while
            // it loads.
            Picasso.with(context).load(rfq.getImCountry().getCountry_icon())
                    .centerCrop().fit().placeholder(R.mipmap.logo).into(holder.flagIV);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RFQDetailsActivity.class);
                // The clicked request is read from the list at the holder's current position and
                // sent as JSON under the key "data".
                intent.putExtra("data", new Gson().toJson(list.get(holder.getAdapterPosition())));
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference instead of appending, then notifyDataSetChanged rebinds the
     * visible rows against the new list.
     */
    public void addItems(List<Rfq> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rfqItemNameTV)
        TextView nameTv;
        @BindView(R.id.rfqItemDescTV)
        TextView descTv;
        @BindView(R.id.rfqItemStatusTV)
        TextView statusTv;
        @BindView(R.id.rfqItemUnitTV)
        TextView unitTv;
        @BindView(R.id.rfqItemFlagIV)
        ImageView flagIV;
        @BindView(R.id.rfqItemPhotoIV)
        ImageView photoIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
