/*
 * Shows a category list from the BOTTOM_SHEET_CATEGORY_LIST argument and lets the user step into
 * subcategories before choosing one. Tapping a category that has children swaps the adapter's list
 * for its subcategories, remembers that category, shows its English name and reveals the
 * navigation bar. Tapping a leaf reports it to the listener and closes the sheet. Done reports the
 * remembered category if one was opened, and back simply closes the sheet. The listener comes from
 * the host context in onAttach or from setListenerFromFragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.ui.adapters.CategoriesAdapter;

import java.util.ArrayList;

public class SubCategoryBottomSheet extends BottomSheetDialogFragment implements CategoriesAdapter.CategoryClickListener {

    private static final String TAG = "SubCategoryBottomSheet";

    @BindView(R.id.bottomSheetItemsRV)
    RecyclerView recyclerView;
    @BindView(R.id.subCategorySheetTitle)
    TextView textView;
    @BindView(R.id.subCategoryNavigationRL)
    RelativeLayout topBarRL;

    private CategorySelectedListener categorySelectedListener;
    private CategoriesAdapter categoriesAdapter;
    /**
     * The last category with children that the user opened. It stays null until then, which makes
     * Done close the sheet without reporting anything.
     */
    private Category category;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.sub_category_bottom_sheet, container, false);
        initUI(contentView);

        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            categorySelectedListener = (CategorySelectedListener) context;
        } catch (ClassCastException e) {
            // Only logged, so a host without the listener leaves the field for
            // setListenerFromFragment to set.
            Log.e(TAG, "onAttach: " + e.getLocalizedMessage() + "Error in casting Object");
        }
    }

    public void setListenerFromFragment(CategorySelectedListener categorySelectedListener) {
        this.categorySelectedListener = categorySelectedListener;
    }

    private void initUI(View contentView) {
        ButterKnife.bind(this, contentView);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            ArrayList<Category> arrayList = bundle.getParcelableArrayList("BOTTOM_SHEET_CATEGORY_LIST");
            inflateRadioButtonsList(arrayList);
        }
    }

    private void inflateRadioButtonsList(ArrayList<Category> arrayList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        categoriesAdapter = new CategoriesAdapter(arrayList, this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(categoriesAdapter);
    }

    @OnClick(R.id.bottomSheetDoneTV)
    public void setCategory() {
        if (category != null) {
            setCategoryAndDismiss(category);
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.bottomSheetBackIV)
    public void goBack() {
        // Closes the whole sheet; nothing here steps back to the parent list.
        dismiss();
    }

    @Override
    public void onCategoryClicked(Category category) {
        if (category.hasChildren()) {
            // Example: tapping a category whose subcategories are A and B makes the same adapter
            // show A and B. Done would then report the tapped parent, not A or B.
            categoriesAdapter.setSubCategories(category.getSubCategories());
            setCurrentCategory(category);
            topBarRL.setVisibility(View.VISIBLE);
        } else {
            setCategoryAndDismiss(category);
        }
    }

    private void setCategoryAndDismiss(Category category) {
        categorySelectedListener.onCategorySelected(category);
        this.dismiss();
    }

    public void setCurrentCategory(Category category) {
        this.category = category;
        // The title always uses getNameEn, whatever the device language.
        textView.setText(category.getNameEn());
    }

    public interface CategorySelectedListener {
        void onCategorySelected(Category category);
    }
}
