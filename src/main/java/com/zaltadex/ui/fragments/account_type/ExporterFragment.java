/*
 * Shows the exporter option of the account type choice. It fills the shared fragment_accout_type
 * layout with the exporter icon, title, message and orange accents. When its choose label is
 * tapped, it reports "exporter" to the host activity, reached through the
 * AccountTypeAdapter.AccountType callback captured in onAttach.
 */
package com.zaltadex.ui.fragments.account_type;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.ui.adapters.AccountTypeAdapter;

public class ExporterFragment extends Fragment {

    @BindView(R.id.accountTypeLayout)
    LinearLayout typeLayout;
    @BindView(R.id.accountTypeIV)
    ImageView typeIV;
    @BindView(R.id.accountTypeTV)
    TextView typeTV;
    @BindView(R.id.accountMessageTV)
    TextView typeMessageTV;
    @BindView(R.id.chooseAccountTV)
    TextView chooseTV;

    /**
     * Host callback, assigned in onAttach before onCreateView runs.
     */
    private AccountTypeAdapter.AccountType accountType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_accout_type, container, false);
        ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AccountTypeAdapter.AccountType, or this cast throws
        // ClassCastException on attach.
        accountType=(AccountTypeAdapter.AccountType)context;
    }

    private void initUI(){
        typeIV.setImageResource(R.mipmap.ic_exporter);
        typeTV.setText(R.string.i_m_an_exporter);
        typeMessageTV.setText(R.string.exporter_message);
        // Resolving the colors needs a context; without one, the layout's default colors stay.
        if(getContext()!=null){
            chooseTV.setTextColor(getContext().getResources().getColor(R.color.orange));
            typeLayout.setBackgroundColor(getContext().getResources().getColor(R.color.orange));
        }
    }

    @OnClick(R.id.chooseAccountTV)
    public void chooseAccount(){
        // "exporter" is the value the host receives; ImporterFragment and ServiceProviderFragment
        // send "importer" and "service_provider" through the same callback.
        accountType.onAccountTypeChosen("exporter");
    }

}
