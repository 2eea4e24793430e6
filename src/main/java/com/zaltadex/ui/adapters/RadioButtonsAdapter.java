/*
 * Shows a list of strings as selectable rows and reports the chosen string. onBindViewHolder
 * writes each string into its row. Its click handler passes the string at the row's current
 * position to RadioButtonListClickListener. The list given to the constructor is held as is.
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

import java.util.ArrayList;

public class RadioButtonsAdapter extends RecyclerView.Adapter<RadioButtonsAdapter.MyViewHolder>{


    private ArrayList<String> listItems;
    private RadioButtonListClickListener buttonListener;

    /**
     * Receives the text of the row the user clicked.
     */
    public interface  RadioButtonListClickListener{
        void onRadioButtonClicked(String item);
    }


    public RadioButtonsAdapter(ArrayList<String> listItems, RadioButtonListClickListener listener ){
        this.listItems = listItems;
        this.buttonListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Inflates from the parent's own context, since this adapter keeps no Context of its own.
      return   new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_button_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        viewHolder.itemRadioButton.setText(listItems.get(position));

        viewHolder.itemRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string is looked up by the holder's position at click time, not by the
                // position captured when it was bound.
                buttonListener.onRadioButtonClicked(listItems.get(viewHolder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.bottomSheetItemsTV)  TextView itemRadioButton;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
