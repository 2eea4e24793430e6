/*
 * Shows categories fetched through CategoriesPresenter in a bottom sheet and reports one chosen
 * category to a CategoryCLickListener. On each resume it reads the user token from preferences,
 * resets the header and starts the fetch; the success callback installs a new CategoriesAdapter.
 * When includeSubCategory is set, tapping a category with children swaps the adapter to its
 * subcategories and shows a top bar with its name. From there, done reports that category and back
 * refetches the top level. Errors close the progress dialog, show a toast and log the message.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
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
import com.zaltadex.mvp.presenter.CategoriesPresenter;
import com.zaltadex.mvp.view.CategoriesView;
import com.zaltadex.ui.adapters.CategoriesAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

public class CategoryBottomSheet extends BottomSheetDialogFragment implements CategoriesView, CategoriesAdapter.CategoryClickListener {
    private static final String TAG = CategoryBottomSheet.class.getSimpleName();
    @BindView(R.id.bottomSheetItemsRV)
    RecyclerView recyclerView;
    @BindView(R.id.subCategorySheetTitle)
    TextView textView;
    @BindView(R.id.subCategoryNavigationRL)
    RelativeLayout topBarRL;
    private CategoryCLickListener categorySelectedListener;
    /**
     * Read from the BS_TYPE argument in onCreate; it is false when no arguments are set.
     */
    private boolean includeSubCategory;
    /**
     * The category whose subcategories are listed; it is null at the top level, and then done
     * dismisses without a result.
     */
    private Category category;
    private CategoriesAdapter categoriesAdapter;
    /**
     * Saved by onResume so that goBack can refetch with the same token.
     */
    private String token;


    public interface CategoryCLickListener {
        void onCategorySelected(Category category);
    }

    /**
     * The listener is kept in a field, and a fragment listener also as the target fragment, which
     * the system restores with a recreated sheet.
     */
    public static CategoryBottomSheet newInstance(CategoryBottomSheet.CategoryCLickListener listener, boolean includeSubCategory) {
        CategoryBottomSheet bottomSheet = new CategoryBottomSheet();
        Bundle bundle = new Bundle();
        // BS_TYPE here carries the subcategory flag, which onCreate reads back.
        bundle.putBoolean("BS_TYPE", includeSubCategory);
        bottomSheet.setArguments(bundle);
        bottomSheet.setListener(listener);
        if (listener instanceof Fragment) {
            bottomSheet.setTargetFragment((Fragment) listener, 0);
        }
        return bottomSheet;
    }

    private void setListener(CategoryCLickListener categorySelectedListener) {
        this.categorySelectedListener = categorySelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.includeSubCategory = bundle.getBoolean("BS_TYPE");
        }
        // A sheet recreated by the system has no listener yet: its host is the target fragment,
        // or else the activity.
        if (categorySelectedListener == null) {
            // The cast throws ClassCastException when the chosen host does not implement
            // CategoryCLickListener.
            categorySelectedListener = (CategoryCLickListener) (getTargetFragment() != null ? getTargetFragment() : getActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sub_category_bottom_sheet, container, false);
        // Views must be bound here, before onResume touches topBarRL and textView through
        // removeCurrentCategory.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Refetches on every resume and replaces the adapter with the top-level list, so the top bar
     * and current category are reset with it. The token is kept for goBack.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without a context, both the reset and the fetch are skipped and the list stays as it
        // was.
        if (getContext() != null) {
            token = new PreferenceHelper(getContext()).getUserProfile().getToken();
            removeCurrentCategory();
            callApiToGetCategories(token);
        }
    }

    /**
     * Shows the progress dialog, which either onGetCategoriesSuccess or an onGetCategoriesError
     * overload dismisses.
     */
    public void callApiToGetCategories(String token) {
        ProgressDialog.show(getContext(), false);
        new CategoriesPresenter(this).getAllCategories(token);
    }

    @Override
    public void onGetCategoriesSuccess(List<Category> items) {
        ProgressDialog.dismiss();
        inflateRadioButtonsList(items);

    }

    /**
     * Builds a new CategoriesAdapter over the given list, so any subcategory level shown before is
     * dropped.
     */
    private void inflateRadioButtonsList(List<Category> categories) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        categoriesAdapter = new CategoriesAdapter(categories, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoriesAdapter);
    }

    @Override
    public void onCategoryClicked(Category category) {
        // Example: with includeSubCategory true, a category with children opens its subcategories
        // and the sheet stays open with no result; a leaf, or any category while the flag is
        // false, is reported at once.
        if (category.hasChildren() && includeSubCategory) {
            categoriesAdapter.setSubCategories(category.getSubCategories());
            setCurrentCategory(category);
            topBarRL.setVisibility(View.VISIBLE);
            return;
        }
        setCategoryAndDismiss(category);

    }

    public void setCurrentCategory(Category category) {
        this.category = category;
        textView.setText(category.getName());
    }

    public void removeCurrentCategory() {
        topBarRL.setVisibility(View.GONE);
        category = null;
        textView.setText("");
    }

    /**
     * Reports the category whose subcategories are shown; at the top level it only dismisses.
     */
    @OnClick(R.id.bottomSheetDoneTV)
    public void setCategory() {
        if (category != null) {
            setCategoryAndDismiss(category);
            return;
        }
        dismiss();
    }

    /**
     * Refetches the root rather than restoring a level, so back from any depth lands on the
     * top-level list.
     */
    @OnClick(R.id.bottomSheetBackIV)
    public void goBack() {
        removeCurrentCategory();
        callApiToGetCategories(token);
    }

    /**
     * Notifies before dismissing; the listener comes from newInstance or from onCreate.
     */
    private void setCategoryAndDismiss(Category category) {
        categorySelectedListener.onCategorySelected(category);
        dismiss();
    }

    @Override
    public void onGetCategoriesError(Throwable throwable) {
        dismissDialogAndShowError("onGetCategoriesThrowable", throwable.getMessage());
    }

    @Override
    public void onGetCategoriesError(String error) {
        dismissDialogAndShowError("onGetCategoriesError", error);
    }

    /**
     * Shared by both error overloads: it closes the progress dialog, shows the message as a toast
     * and logs it under the given method name.
     */
    private void dismissDialogAndShowError(String methodName, String message) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(), message, true);
        Log.e(TAG, methodName + ": " + message);
    }

}
