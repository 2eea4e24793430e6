/*
 * Lists categories by name and reports the tapped category to a listener. The list can be swapped
 * for a set of subcategories, which redraws every row. The click looks the item up by its adapter
 * position at click time, so it reads from whichever list is current then.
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
import com.zaltadex.mvp.model.Category;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesVH> {

  private List<Category> categories;
  private CategoryClickListener categoryClickListener;

  public interface CategoryClickListener {
    void onCategoryClicked(Category category);
  }

  public CategoriesAdapter(List<Category> categories, CategoryClickListener categoryClickListener) {
    this.categories = categories;
    this.categoryClickListener = categoryClickListener;
  }

  /**
   * Replaces the list reference rather than its contents, so later clicks and counts use the new
   * list.
   */
  public void setSubCategories(List<Category> subCategories) {
    this.categories = subCategories;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public CategoriesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new CategoriesVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_button_layout, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final CategoriesVH holder, int position) {
    holder.categoryTV.setText(categories.get(position).getName());
    holder.categoryTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read when the user taps, not when the row is bound, so a row bound
        // before setSubCategories reports an item from the new list.
        categoryClickListener.onCategoryClicked(categories.get(holder.getAdapterPosition()));
      }
    });
  }

  @Override
  public int getItemCount() {
    return categories.size();
  }

  class CategoriesVH extends RecyclerView.ViewHolder {

    @BindView(R.id.bottomSheetItemsTV)
    TextView categoryTV;

    CategoriesVH(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
