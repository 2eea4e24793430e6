/*
 * Lists countries as check boxes, each showing a country's name and its stored selected flag, and
 * reports taps by position. The adapter keeps the caller's list itself, not a copy, so the caller
 * and adapter share the same Country objects. A tap passes only the row's position to the
 * listener. The adapter never writes isSelected itself; the stored flag changes only if the
 * listener changes it.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;

import java.util.List;

public class CountriesCheckBoxAdapter extends RecyclerView.Adapter<CountriesCheckBoxAdapter.CheckBoxVH> {

    private List<Country> countries;
    private CountryCLickListener countryCLickListener;

    public CountriesCheckBoxAdapter(List<Country> countries, CountryCLickListener countryCLickListener) {
        // Shared with the caller: changes the caller makes to this list or its countries appear on
        // the next bind.
        this.countries = countries;
        this.countryCLickListener = countryCLickListener;
    }

    @NonNull
    @Override
    public CheckBoxVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckBoxVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.check_box_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CheckBoxVH checkBoxVh, int position) {
        checkBoxVh.checkBox.setText(countries.get(position).getName());
        // A recycled box shows this country's stored selection, not the last one it showed.
        checkBoxVh.checkBox.setChecked(countries.get(position).isSelected());
        checkBoxVh.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is passed; the listener looks up the Country itself. Because
                // the adapter does not update isSelected, a box toggled by the tap reverts on
                // rebind unless the listener has set the flag.
                countryCLickListener.onCountryChecked(checkBoxVh.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    class CheckBoxVH extends RecyclerView.ViewHolder {

        @BindView(R.id.bottomSheetItemsCB)
        CheckBox checkBox;

        CheckBoxVH(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CountryCLickListener {
        /**
         * Receives the adapter position of the tapped box, read when the tap happens.
         */
        void onCountryChecked(int position);
    }
}
