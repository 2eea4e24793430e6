/*
 * Lists messages as cards showing the sender's image, name, subject, HTML body and time. A card
 * tap opens a MessageDialog built from the message for either the inbox or the other list, as
 * chosen in the constructor. The "see more" link reports its row position to the listener. Whether
 * a card is expanded comes only from each response's isExpand flag, which this adapter reads but
 * never sets. notifyDataChanged swaps in a new list and redraws every row.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.response.MessageResponse;
import com.zaltadex.ui.dialogs.MessageDialog;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MyViewHolder> {

    private Context context;
    private List<MessageResponse> list;
    /**
     * Overwritten by the constructor; it decides which form getMessageObject returns for the
     * dialog.
     */
    private boolean fromInbox = true;
    private OnClick onClick;

    public MessagesAdapter(Context context, List<MessageResponse> list, boolean fromInbox,OnClick onClick) {
        this.context = context;
        this.list = list;
        this.fromInbox = fromInbox;
        this.onClick =onClick;

    }
    public interface OnClick{
        void seeMoreOnClick(int pos);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_message_item, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * Replaces the list reference and asks for a full redraw, so rows reflect the new list even if
     * its size differs.
     */
    public void notifyDataChanged(List<MessageResponse> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int pos) {

        final MessageResponse response = list.get(pos);
        // Loads the sender image into a view of fixed size, cropped from the centre, showing the
        // app logo until the image arrives.
        Picasso.with(context)
                .load(response.getSenderImage())
                .centerCrop()
                .fit()
                .placeholder(R.mipmap.logo)
                .into(holder.photoIV);
        holder.userNameTV.setText(response.getFormUser());
        holder.titleTV.setText(response.getSubject());
        // The body is parsed as HTML, so tags and entities are shown as formatted text rather than
        // as raw markup.
        holder.descTV.setText(Html.fromHtml(response.getBody()));
        holder.timeTV.setText(response.getUpdatedAt());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap makes a new dialog from this row's response, captured when the row was
                // bound.
                new MessageDialog(context,response.getMessageObject(fromInbox));
            }
        });
        holder.seeMoreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time; the listener is expected to find the
                // response, set its expand flag and refresh.
                onClick.seeMoreOnClick(pos);
            }
        });

        // The layout is set on both branches, so a recycled card never keeps the expanded or
        // collapsed state of the message it showed before.
        if(response.isExpand()){
            // A limit of 1000 lines in effect shows the whole body; collapsed rows show 2 lines
            // plus the link.
            holder.descTV.setMaxLines(1000);
            holder.seeMoreTV.setVisibility(View.GONE);

        }else {
            holder.descTV.setMaxLines(2);
            holder.seeMoreTV.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.messageItemPhotoIV)
        ImageView photoIV;
        @BindView(R.id.messageItemTitleTV)
        TextView titleTV;
        @BindView(R.id.messageItemUserNameTV)
        TextView userNameTV;
        @BindView(R.id.messageItemDescTV)
        TextView descTV;
        @BindView(R.id.messageItemTimeTV)
        TextView timeTV;
        @BindView(R.id.seeMoreTV)
        TextView seeMoreTV;
        @BindView(R.id.replyIV)
        ImageView replyIV;

        public MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
