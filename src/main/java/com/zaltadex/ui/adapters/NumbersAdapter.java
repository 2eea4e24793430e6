/*
 * Shows an editable list of phone numbers of one kind, mobile or telephone, and can join them into
 * comma-separated strings. Each row shows a code and a number, with a hint chosen by the adapter's
 * type and a remove icon shown only for editable numbers. Removal is either done here on the
 * shared list or handed to a listener together with the type. addItem and refreshNumbers change
 * the list and redraw all rows; getCodeList and getNumberList read it in list order.
 */
package com.zaltadex.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Number;

import java.util.List;

public class NumbersAdapter extends RecyclerView.Adapter<NumbersAdapter.MyViewHolder> {

    /**
     * The only two type values that set a hint; any other value leaves the layout's own hint.
     */
    public static final int TYPE_MOBILE= 1;
    public static final int TYPE_TELEPHONE=2;

    private List<Number> numbersList;
    private int type;
    /**
     * When null the adapter removes rows itself; otherwise it only reports the removal and changes
     * nothing.
     */
    private ListItemNumberRemoveListener removeListener=null;

    public NumbersAdapter(List<Number> numbersList,int type, ListItemNumberRemoveListener removeListener) {
        this.numbersList = numbersList;
        this.type=type;
        this.removeListener=removeListener;

    }


    public void refreshNumbers(List<Number> numbersList) {
        this.numbersList = numbersList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.number_list_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int i) {

        Number number = numbersList.get(i);
        // Set on every bind, but all rows get the same hint because type is fixed for the adapter.
        setNumberHint(viewHolder.numberTextInputLayout);
        viewHolder.codeET.setText(number.getCode());
        viewHolder.numberET.setText(number.getNumber());
        viewHolder.removeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A second tap before the list re-lays out after a removal has no position and is
                // ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removes from the list held here, which is the caller's list unless
                // refreshNumbers replaced it, then animates that one row out.
                if(removeListener==null){
                    numbersList.remove(position);
                    notifyItemRemoved(position);

                }else{
                    // The type is passed so one listener can serve both a mobile and a telephone
                    // adapter.
                    removeListener.onNumberRemovedListener(position,type);
                }
            }
        });
        // INVISIBLE keeps the icon's space, so editable and fixed rows line up; both branches run
        // so recycled rows are reset.
        if(!number.isEditable()){
            viewHolder.removeIV.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.removeIV.setVisibility(View.VISIBLE);
        }


    }

    private void setNumberHint(TextInputLayout textInputLayout) {

        Context context=textInputLayout.getContext();

        if(type==TYPE_MOBILE){
            textInputLayout.setHint(context.getResources().getString(R.string.mobile));

        }else if(type==TYPE_TELEPHONE){
            textInputLayout.setHint(context.getResources().getString(R.string.telephone));

        }


    }

    /**
     * Appends to the end of the list and redraws every row rather than just the new one.
     */
    public void addItem(Number number) {
        numbersList.add(number);
        notifyDataSetChanged();
    }

    /**
     * Joins the codes in list order, then drops the trailing comma; for example codes 1 and 44
     * build "1,44," and return "1,44".
     */
    public String getCodeList() {
        StringBuilder builder = new StringBuilder();
        for (Number number : numbersList) {
            builder.append(number.getCode());
            builder.append(",");
        }
        // An empty list builds nothing, so it returns "" instead of cutting one character from an
        // empty builder.
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Same joining as getCodeList, applied to the number of each entry, so both strings have
     * matching positions.
     */
    public String getNumberList() {
        StringBuilder builder = new StringBuilder();
        for (Number number : numbersList) {
            builder.append(number.getNumber());
            builder.append(",");
        }
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    public int getItemCount() {
        return numbersList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.numberListItemCodeET)
        EditText codeET;
        @BindView(R.id.numberListItemET)
        EditText numberET;
        @BindView(R.id.numberListItemRemoveIV)
        ImageView removeIV;
        @BindView(R.id.NumberListItemTIL)
        TextInputLayout numberTextInputLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ListItemNumberRemoveListener{
        void onNumberRemovedListener(int position,int type);
    }
}
