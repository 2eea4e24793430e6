/*
 * Lists services as cards and opens a detail screen for the one tapped. onBindViewHolder fills the
 * name, description and price range, loads the service image with Picasso, and attaches a click
 * handler. The handler serializes that service to JSON and starts ServiceDetailsActivity with it.
 * addItems swaps in a whole new list and redraws all rows.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.zaltadex.mvp.model.Service;
import com.zaltadex.ui.activities.ServiceDetailsActivity;

import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.MyViewHolder> {
    private Context context;
    private List<Service> list;

    public ServicesAdapter(Context context, List<Service> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ServicesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_exporter_service_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServicesAdapter.MyViewHolder holder, int i) {
        final Service service = list.get(i);
        holder.titleTv.setText(service.getName());
        holder.descTV.setText(service.getDescription());
        // The range has no unit. For example, a minimum of 5 and a maximum of 50 give "5 - 50".
        String price = service.getMinPrice() + " - " + service.getMaxPrice();
        holder.priceRangeTV.setText(price);
        // The app logo shows until the image loads; the image is then scaled and center-cropped to
        // fill the view.
        Picasso.with(context).load(service.getImage()).centerCrop().fit().placeholder(R.mipmap.logo).into(holder.photoIV);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceDetailsActivity.class);
                // The service bound at this row is sent as a JSON string under the key "data" for
                // the detail screen to parse.
                intent.putExtra("data", new Gson().toJson(service));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Replaces the list reference rather than merging into it. notifyDataSetChanged rebinds the
     * visible rows, and getItemCount counts the new list from then on.
     */
    public void addItems(List<Service> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.serviceItemTitleTV)
        TextView titleTv;
        @BindView(R.id.serviceItemDescTV)
        TextView descTV;
        @BindView(R.id.serviceItemPriceRangeTV)
        TextView priceRangeTV;
        @BindView(R.id.serviceItemPhotoIV)
        ImageView photoIV;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
