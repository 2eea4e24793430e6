/*
 * Shows package details as rows, each with a name as title and a value below it. The list and
 * context come from the constructor and are never changed afterwards. Each bind reads the item at
 * its position and sets both text views.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.PackageDetails;

import java.util.List;

public class PackageDetailsAdapter extends RecyclerView.Adapter<PackageDetailsAdapter.MyViewHolder> {

    private Context context;
    private List<PackageDetails> list;

    /**
     * Keeps the caller's list and uses the context to inflate rows; later changes to the list show
     * only after the caller notifies the adapter.
     */
    public PackageDetailsAdapter(Context context, List<PackageDetails> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_package_details_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.titleTV.setText(list.get(position).getName());
        // The description is the item's final value, read through its item data on each bind.
        holder.descTV.setText(list.get(position).getItemData().getFinalValue());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.packageDetailsItemTitleTV)
        TextView titleTV;
        @BindView(R.id.packageDetailsItemDescTV)
        TextView descTV;

        public MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
