/*
 * Lists themes as image cards in a RecyclerView and lets the user select one at a time by tapping.
 * Selection is kept in each Theme's selected flag. lastpos remembers the position picked last, so
 * the previous theme can be cleared and redrawn. onBindViewHolder loads the image with Picasso and
 * shows or hides the check icon from the flag.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Theme;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {

    private List<Theme> list;
    private Context context;
    /**
     * NO_POSITION means no theme has been picked through a click yet.
     */
    int lastpos = RecyclerView.NO_POSITION;

    public ThemeAdapter(Context context, List<Theme> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_theme_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        final Theme theme = list.get(position);

        Picasso.with(context)
                .load(theme.getImage())
                .into(holder.photo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping a theme that is already selected does nothing, so a tap never clears a
                // selection.
                if (!theme.isSelected()) {
                    theme.setSelected(true);
                    holder.selectIcon.setVisibility(View.VISIBLE);

                    // Example: with theme 2 selected and lastpos 2, tapping theme 5 sets its flag
                    // and shows its icon at once. It then clears theme 2's flag, rebinds row 2 to
                    // hide its icon, and stores 5.
                    if (lastpos!=RecyclerView.NO_POSITION) {
                        list.get(lastpos).setSelected(false);
                        notifyItemChanged(lastpos);
                    }

                    // The position is read at click time, not taken from bind time, so the stored
                    // index stays right if rows moved after binding.
                    lastpos = holder.getAdapterPosition();
                }
            }
        });

        // Runs on every bind, so a recycled holder drops the icon state of the theme it showed
        // before.
        if (theme.isSelected()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.themeItemPhotoIV)
        ImageView photo;

        @BindView(R.id.themeItemSelectIconIV)
        ImageView selectIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
