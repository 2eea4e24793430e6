/*
 * Lists products as cards and opens a detail screen for the one tapped. onBindViewHolder loads the
 * product image with Picasso and fills the text views from the product. It then attaches a click
 * handler that serializes that product to JSON and starts ProductDetailsActivity with it. addItems
 * swaps in a whole new list and redraws all rows.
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
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.ui.activities.ProductDetailsActivity;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    private Context context;
    private List<ProductResponse> list;

    public ProductAdapter(Context context, List<ProductResponse> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ProductAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_exporter_product_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAdapter.MyViewHolder holder, int i) {
        final ProductResponse product = list.get(i);
        // The app logo shows until the image arrives. fit with centerCrop scales the image to fill
        // the view and crops the overflow evenly.
        Picasso.with(context).load(product.getProductImageUrl()).placeholder(R.mipmap.logo)
                .centerCrop().fit().into(holder.photoIV);
        holder.titleTV.setText(product.getName());
        holder.descTV.setText(product.getDescription());
        // The price range joins minimum, maximum and unit. For example, 10, 20 and USD give "10 -
        // 20 USD".
        String price = product.getFobMin() + " - " + product.getFobMax() + " " + product.getFobUnit();
        holder.priceRangeTV.setText(price);
        String weight = product.getQuantity() + " " + product.getQuantityUnit();
        holder.quantityTV.setText(weight);
        // The product captured here is the one bound to this row, so each bind replaces the click
        // target of a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleProductClick(product);
            }
        });
    }

    private void handleProductClick(ProductResponse product) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);

        // The whole product travels as a JSON string under the key "data", so the detail screen
        // must parse it back into a matching shape.
        intent.putExtra("data", new Gson().toJson(product));
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference rather than appending to it. notifyDataSetChanged then rebinds
     * the visible rows, and getItemCount reads the new list from now on.
     */
    public void addItems(List<ProductResponse> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.productItemPhotoIV)
        ImageView photoIV;
        @BindView(R.id.productItemTitleTV)
        TextView titleTV;
        @BindView(R.id.productItemDescTV)
        TextView descTV;
        @BindView(R.id.productItemPriceRangeTV)
        TextView priceRangeTV;
        @BindView(R.id.productItemWeightTV)
        TextView quantityTV;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
