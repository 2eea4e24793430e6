/*
 * Shows a list of strings in a bottom sheet, as radio buttons or as check boxes, and reports the
 * choice to a BottomSheetListener together with the caller's request code. initUI reads
 * REQUEST_CODE, BS_TYPE and BS_LIST_ITEMS from the arguments and installs the matching adapter. A
 * radio tap reports its string and dismisses at once. Check-box taps only toggle flags in
 * checkBoxesListItems, and the done view later joins the checked names into one string. The
 * listener comes from the host context in onAttach or from setListenerFromFragment.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.CheckBoxesListItem;
import com.zaltadex.ui.adapters.CheckBoxesAdapter;
import com.zaltadex.ui.adapters.RadioButtonsAdapter;

import java.util.ArrayList;

public class BottomSheetFragment extends BottomSheetDialogFragment implements RadioButtonsAdapter.RadioButtonListClickListener, CheckBoxesAdapter.CheckBoxListener {
    private static final String TAG = BottomSheetFragment.class.getSimpleName();
    @BindView(R.id.bottomSheetItemsRV)
    RecyclerView recyclerView;
    @BindView(R.id.bottomSheetDoneTV)
    TextView doneTV;
    /**
     * Passed back with every result so that one listener can tell several sheets apart; zero means
     * no list is shown.
     */
    private int requestCode;
    private BottomSheetListener bottomSheetListener;
    /**
     * RADIO_BUTTONS_LIST or CHECK_BOXES_LIST; it stays 0 when arguments are absent or the request
     * code is 0, and then done reports null.
     */
    private int type;
    /**
     * Runs parallel to the item list, so index i holds the checked flag for item i and adapter
     * positions index it directly; it is set only in check-box mode.
     */
    private ArrayList<CheckBoxesListItem> checkBoxesListItems;

    public static final int RADIO_BUTTONS_LIST = 1;
    public static final int CHECK_BOXES_LIST = 2;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        initUI(view);
        return view;
    }

    /**
     * A host that does not implement BottomSheetListener is only logged and the field keeps its
     * previous value; a successful cast replaces a listener set earlier through
     * setListenerFromFragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            bottomSheetListener = (BottomSheetListener) context;

        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: can't cast Bottom sheet listener");
        }

    }

    public void setListenerFromFragment(BottomSheetListener bottomSheetListener) {
        this.bottomSheetListener = bottomSheetListener;
    }

    private void initUI(View view) {
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Reset here so that without arguments the switch reaches the default branch and only
        // logs.
        type = 0;
        ArrayList<String> list = new ArrayList<>();
        if (bundle != null) {
            requestCode = bundle.getInt("REQUEST_CODE");
            // Zero, which is also what getInt returns for a missing key, stops here with no list
            // and no log.
            if (requestCode == 0) {
                return;
            }
            type = bundle.getInt("BS_TYPE");
            list = bundle.getStringArrayList("BS_LIST_ITEMS");
        }
        switch (type) {
            case RADIO_BUTTONS_LIST:
                inflateRadioButtonsList(list);
                break;
            case CHECK_BOXES_LIST:
                handleCheckBoxItems(list);
                break;
            default:
                Log.e(TAG, "initUI: INVALID TYPE" + type);
                break;
        }

    }

    /**
     * Check-box mode needs the done view to submit, and the model must exist before the adapter
     * can report positions into it.
     */
    private void handleCheckBoxItems(ArrayList<String> list) {
        doneTV.setVisibility(View.VISIBLE);
        setCheckBoxesModel(list);
        inflateCheckBoxesList(list);
    }

    private void setCheckBoxesModel(ArrayList<String> list) {
        checkBoxesListItems = new ArrayList<>();
        for (String name : list) {
            checkBoxesListItems.add(new CheckBoxesListItem(name, false));
        }
    }

    private void inflateRadioButtonsList(ArrayList<String> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RadioButtonsAdapter adapter = new RadioButtonsAdapter(list, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void inflateCheckBoxesList(ArrayList<String> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        CheckBoxesAdapter adapter = new CheckBoxesAdapter(list, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Radio mode has no done step: the tapped string is the result.
     */
    @Override
    public void onRadioButtonClicked(String string) {
        bottomSheetListener.onBottomSheetDismissed(string, requestCode);
        dismiss();
    }

    /**
     * Flips the flag at the adapter position, so two taps on the same row leave it unchecked.
     */
    @Override
    public void onCheckBoxClickedListener(int position) {
        CheckBoxesListItem checkBoxesListItem = checkBoxesListItems.get(position);
        checkBoxesListItem.setChecked(!checkBoxesListItem.isChecked());
    }

    @OnClick(R.id.bottomSheetDoneTV)
    public void getCheckedItems() {

        if (type == CHECK_BOXES_LIST) {
            ArrayList<String> list = new ArrayList<>();
            for (CheckBoxesListItem listItem : checkBoxesListItems) {
                if (listItem.isChecked()) {
                    list.add(listItem.getName());
                }
            }
            // With nothing checked, the sheet closes without calling the listener.
            if (!list.isEmpty()) {
                StringBuilder tags = new StringBuilder();
                for (String name : list) {
                    tags.append(name);
                    tags.append(", ");
                }
                // Drops the trailing separator: checked "A" and "B" build "A, B, ", and cutting
                // two characters leaves "A, B".
                tags.setLength(tags.length() - 2);
                bottomSheetListener.onBottomSheetDismissed(tags.toString(), requestCode);
                dismiss();

            } else {
                dismiss();
            }

        } else {
            // Outside check-box mode, done reports null with the request code.
            bottomSheetListener.onBottomSheetDismissed(null, requestCode);
            dismiss();
        }
    }



    /**
     * Called once per result, with a string or, from the done view outside check-box mode, with
     * null.
     */
    public interface BottomSheetListener {
        void onBottomSheetDismissed(String result, int requestCode);
    }
}
