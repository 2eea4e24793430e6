/*
 * Shows a navigation menu of SlideMenu entries in a RecyclerView, where each entry's id and title
 * choose one of three row layouts. getItemViewType classifies an entry, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only the views that layout provides.
 * Clicks go to the listener set through registerOnItemClickListener.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.SlideMenu;

import java.util.List;

public class SliderMenuAdapter extends RecyclerView.Adapter<SliderMenuAdapter.MyViewHolder> {
    private Context context;
    private List<SlideMenu> list;

    /**
     * Stays null until registerOnItemClickListener is called; the row click handler calls it
     * directly, so it must be registered before any row is tapped.
     */
    OnItemClickListener listener;

    public SliderMenuAdapter(Context context, List<SlideMenu> list) {
        this.context = context;
        this.list = list;
    }

    public void registerOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType; any value other than 1 or 2 gets the plain item
        // layout.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.layout_nav_line_break, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.layout_nav_section, parent, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.layout_nav_item, parent, false);
                break;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int pos) {
        // Uses the same tests as getItemViewType. An entry with an empty id and a nonzero title
        // resource fills the section header, and one with a non-empty id and a title fills the
        // item text and icon. An empty id with title 0 is a line break and binds nothing, and a
        // non-empty id with title 0 gets the item layout but is left unfilled.
        if (list.get(pos).getId().equals("") && list.get(pos).getTitle() != 0) {
            holder.sectionTV.setText(list.get(pos).getTitle());
        } else if (!list.get(pos).getId().equals("") && list.get(pos).getTitle() != 0) {
            holder.titleTV.setText(list.get(pos).getTitle());
            holder.iconIV.setImageResource(list.get(pos).getIcon());
        }

        // A new listener is set on every bind, so a recycled holder reports the entry at the
        // position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(list.get(pos));
            }
        });
    }

    // 1 = line break, 2 = section header, 0 = menu item
    @Override
    public int getItemViewType(int position) {
        int type;
        // Example: id "" with title 0 gives 1, id "" with a title resource gives 2, and id "5"
        // gives 0 whatever the title.
        if (list.get(position).getId().equals("") && list.get(position).getTitle() == 0) {
            type = 1;
        } else if (list.get(position).getId().equals("") && list.get(position).getTitle() != 0)
            type = 2;
        else type = 0;

        return type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.navMenuIconIV)
        ImageView iconIV;

        @Nullable
        @BindView(R.id.navMenuTitleTV)
        TextView titleTV;

        @Nullable
        @BindView(R.id.navSectionTitleTV)
        TextView sectionTV;


        /**
         * The bound fields are all optional, so those missing from the inflated layout stay null;
         * onBindViewHolder touches only the fields its case's layout has.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SlideMenu slidemenu);
    }
}
