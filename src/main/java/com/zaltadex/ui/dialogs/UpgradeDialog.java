/*
 * Builds a two-button popup from a shared simple-popup layout, fills it with upgrade wording, and
 * shows it as soon as an instance is constructed. The confirm button opens PackageActivity and the
 * cancel button dismisses the popup. The caller's Context is cast, so it must be an
 * AppCompatActivity.
 */
package com.zaltadex.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zaltadex.R;
import com.zaltadex.ui.activities.PackageActivity;

public class UpgradeDialog {

    private AppCompatActivity activity;

    /**
     * Any Context that is not an AppCompatActivity, such as an application context, throws
     * ClassCastException here. The popup is already on screen when the constructor returns.
     */
    public UpgradeDialog(Context context) {
        this.activity = (AppCompatActivity) context;
        showUsedAllProductsDialog();
    }

    private void showUsedAllProductsDialog() {
        View mDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_simple_popup, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setView(mDialogView);
        TextView titleTV = mDialogView.findViewById(R.id.simpleDialogTitleTV);
        TextView contentTV = mDialogView.findViewById(R.id.simpleDialogContentTV);
        TextView cancelTV = mDialogView.findViewById(R.id.simpleDialogCancelTV);
        TextView okTV = mDialogView.findViewById(R.id.simpleDialogOkTV);
        // The dialog is created before the listeners are wired so that the cancel listener can
        // capture it for dismissal.
        final AlertDialog mAlertDialog = mBuilder.create();
        titleTV.setText(R.string.upgrading_package);
        contentTV.setText(R.string.upgrade_package);
        okTV.setText(R.string.upgrade_now);
        okTV.setOnClickListener(getUpgradeViewOnclickListener());
        cancelTV.setOnClickListener(getDismissDialogOnCLickListener(mAlertDialog));
        mAlertDialog.show();
    }

    private View.OnClickListener getUpgradeViewOnclickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PackageActivity.class));
            }
        };
    }

    private View.OnClickListener getDismissDialogOnCLickListener(final AlertDialog alertDialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        };
    }
}
