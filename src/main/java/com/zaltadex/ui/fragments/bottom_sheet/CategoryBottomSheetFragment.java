/*
 * Lists the categories passed in the BOTTOM_SHEET_CATEGORY_LIST argument and reports the tapped
 * one to the host context, then dismisses. onAttach takes the listener from the context, and
 * onCreateView binds the views and fills the list. A tap therefore works only after both have run.
 * There is no drill-down into subcategories and no network call.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.ui.adapters.CategoriesAdapter;

import java.util.ArrayList;

public class CategoryBottomSheetFragment extends BottomSheetDialogFragment implements CategoriesAdapter.CategoryClickListener {
    private static final String TAG = CategoryBottomSheetFragment.class.getSimpleName();
    @BindView(R.id.bottomSheetItemsRV)
    RecyclerView recyclerView;
    private CategoryCLickListener categorySelectedListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        initUI(view);
        return view;
    }

    /**
     * A context that does not implement CategoryCLickListener is only logged, and the field keeps
     * its previous value.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            categorySelectedListener = (CategoryCLickListener) context;

        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: " + e.getLocalizedMessage() + "Error in casting Object");
        }

    }


    private void initUI(View view) {
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments, the list stays empty.
        if (bundle != null) {
            inflateRadioButtonsList(bundle.getParcelableArrayList("BOTTOM_SHEET_CATEGORY_LIST"));
        }

    }

    public interface CategoryCLickListener {
        void onCategorySelected(Category category);
    }

    private void inflateRadioButtonsList(ArrayList<Category> categories) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        CategoriesAdapter adapter = new CategoriesAdapter(categories, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Forwards the tapped category as it is, children included, then closes the sheet.
     */
    @Override
    public void onCategoryClicked(Category category) {
        categorySelectedListener.onCategorySelected(category);
        dismiss();
    }
}
