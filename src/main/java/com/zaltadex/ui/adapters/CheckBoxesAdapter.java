/*
 * Binds each label to a checkbox row. A click stores the new state under the row's position and
 * reports that position to the listener. The states are keyed by position and never shift, so they
 * are only valid while the label list stays the same.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;

import java.util.ArrayList;

/**
 * Shows one checkbox per label. It keeps each position's checked state only to show it again on a
 * recycled box, and reports only positions.
 */
public class CheckBoxesAdapter extends RecyclerView.Adapter<CheckBoxesAdapter.MyViewHolder> {

  private ArrayList<String> listItems;
  private CheckBoxListener checkBoxListener;
  /**
   * A position that was never clicked reads as false, so every box starts unchecked.
   */
  private SparseBooleanArray checked = new SparseBooleanArray();

  public CheckBoxesAdapter(ArrayList<String> listItems, CheckBoxListener checkBoxListener) {
    this.listItems = listItems;
    this.checkBoxListener = checkBoxListener;
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.check_box_layout, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
    holder.checkBox.setText(listItems.get(position));
    // Sets the state again on every bind, so a recycled box does not keep the previous row's
    // check.
    holder.checkBox.setChecked(checked.get(position));
    holder.checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so isChecked here is the new
        // state.
        checked.put(holder.getAdapterPosition(), holder.checkBox.isChecked());
        // Only the position is passed, so the listener must track which labels are checked itself.
        checkBoxListener.onCheckBoxClickedListener(holder.getAdapterPosition());
      }
    });
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bottomSheetItemsCB)
    CheckBox checkBox;

    MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @Override
  public int getItemCount() {
    return listItems.size();
  }

  public interface CheckBoxListener {
    void onCheckBoxClickedListener(int position);
  }
}
