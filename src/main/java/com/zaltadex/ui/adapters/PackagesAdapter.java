/*
 * Shows subscription packages as cards in a RecyclerView and reports the package the user picks.
 * The constructor reads the stored user profile once. onBindViewHolder compares each package's id
 * with the profile's package id to choose between a gray subscribe button with no action and a
 * green one whose click goes to PackageSubscribeListener. Each card also holds a nested list of
 * the package's detail items, driven by a fresh PackageDetailsAdapter, and a row that opens and
 * closes that list. The list given to the constructor is held as is and indexed by position.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.PackageResponse;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.MyViewHolder> {
    private Context context;
    private List<PackageResponse> list;
    private UserProfile userProfile;
    private PackageSubscribeListener packageSubscribeListener;

    public PackagesAdapter(Context context, List<PackageResponse> list, PackageSubscribeListener packageSubscribeListener) {
        this.context = context;
        this.list = list;
        this.packageSubscribeListener = packageSubscribeListener;

        // The profile is read only here and reused for every bind, where its package id decides
        // each card's button color and click behavior.
        userProfile = new PreferenceHelper(context).getUserProfile();
    }


    @NonNull
    @Override
    public PackagesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_package_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackagesAdapter.MyViewHolder holder, int i) {
        PackageResponse response = list.get(i);
        // A new details adapter is built on every bind, so a recycled holder's nested list shows
        // the items of the package now bound rather than the previous one.
        PackageDetailsAdapter adapter = new PackageDetailsAdapter(context,
                response.getItems().getList());
        holder.titleTV.setText(response.getName());
        // getFree is a string flag. Only the exact value "1" shows the localized free label; any
        // other value shows the yearly price. For example, price 100 and currency USD give "100
        // USD / Year".
        if (response.getFree().equals("1")) {
            holder.priceTV.setText(context.getString(R.string.free));
        } else {
            holder.priceTV.setText(response.getPrice() + " " + response.getCurrency() + " / Year");
        }
        // The card for the user's current package gets the gray button without a click listener,
        // also when the holder had one from an earlier bind.
        if (userProfile.getPackageId() == response.getId()) {
            holder.subscribeTV.setBackgroundResource(R.drawable.round_subscribe_gray_4dp);
            holder.subscribeTV.setOnClickListener(null);
        } else {
            holder.subscribeTV.setBackgroundResource(R.drawable.round_subscribe_green_4dp);
            handleOnSubscribeCLicked(holder.subscribeTV, response);
        }

        // The nested list gets a vertical LinearLayoutManager along with its new adapter each time
        // the card is bound.
        holder.moreRV.setLayoutManager(new LinearLayoutManager(context));
        holder.moreRV.setAdapter(adapter);

        holder.moreLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open or closed state is read from the nested list's own visibility at click
                // time. Hiding the list sets the label to more details with the up arrow; showing
                // it sets less details with the down arrow.
                if (holder.moreRV.getVisibility() == View.VISIBLE) {
                    holder.moreRV.setVisibility(View.GONE);
                    holder.moreTitleTV.setText(context.getResources().getString(R.string.more_details));
                    holder.moreIconIv.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    holder.moreRV.setVisibility(View.VISIBLE);
                    holder.moreTitleTV.setText(context.getResources().getString(R.string.less_details));
                    holder.moreIconIv.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
    }

    /**
     * Sets the subscribe view's click to hand the bound package to the listener. The package is
     * captured at bind time, so a reused holder reports whichever package it was last bound to.
     */
    private void handleOnSubscribeCLicked(TextView subscribeTV, final PackageResponse packageResponse) {
        subscribeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                packageSubscribeListener.onPackageSelected(packageResponse);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one card's views. ButterKnife fills the annotated fields in the constructor by ids
     * from the card_package_item layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.packageItemTitleTV)
        TextView titleTV;
        @BindView(R.id.packageItemPriceTV)
        TextView priceTV;
        @BindView(R.id.packageItemMoreTitleTV)
        TextView moreTitleTV;
        @BindView(R.id.packageItemMoreIconIV)
        ImageView moreIconIv;
        @BindView(R.id.packageItemMoreRV)
        RecyclerView moreRV;
        @BindView(R.id.packageItemSubscribeTV)
        TextView subscribeTV;
        @BindView(R.id.packageItemMoreLL)
        LinearLayout moreLL;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives the package whose green subscribe button was clicked. The user's current package
     * never reaches it, because its button has its listener removed.
     */
    public interface PackageSubscribeListener {
        void onPackageSelected(PackageResponse packageResponse);
    }
}
