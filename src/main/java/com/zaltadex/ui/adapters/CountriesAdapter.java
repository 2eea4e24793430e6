/*
 * Shows a fixed list of countries, one text row each, and reports the tapped country to a
 * listener. Each row is inflated from radio_button_layout and bound by position from the adapter's
 * own copy of the list. A tap looks the country up again by the holder's current adapter position
 * and hands the whole Country object to the listener. The adapter never changes its list after
 * construction.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;

import java.util.ArrayList;
import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.MyViewHolder> {

    /**
     * Private copy taken in the constructor, so later changes to the caller's list do not show
     * here and cannot shift positions under the adapter.
     */
    private ArrayList<Country> countries;
    private CountryCLickListener countryCLickListener;

    public CountriesAdapter(@NonNull List<Country> countries, CountryCLickListener countryCLickListener) {
        this.countries = new ArrayList<>(countries);
        this.countryCLickListener = countryCLickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_button_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int position) {
        viewHolder.countryTV.setText(countries.get(position).getName());
        // A new listener is set on every bind, replacing the one left by the country this recycled
        // row showed before.
        viewHolder.countryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time rather than using the bound position, so the
                // country matches the row as it stands when tapped.
                countryCLickListener.onCountrySelected(countries.get(viewHolder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bottomSheetItemsTV)
        TextView countryTV;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CountryCLickListener {
        void onCountrySelected(Country country);
    }

}
