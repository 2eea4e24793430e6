/*
 * Shows an account-status confirmation with the package's used and allowed offer counts and, on
 * OK, calls OpenRfqPresenter with the stored token and the given id. The constructor loads the
 * profile and shows the dialog immediately. The OK button closes the dialog and starts the request
 * behind a progress indicator. The OpenRfqView callbacks report the outcome through an optional
 * onUnlockListener.
 */
package com.zaltadex.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zaltadex.R;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.presenter.OpenRfqPresenter;
import com.zaltadex.mvp.view.OpenRfqView;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

public class UnlockDialog implements OpenRfqView {
    private static final String TAG = "UnlockDialog";
    private AppCompatActivity activity;
    private com.zaltadex.mvp.model.Package aPackage;
    private UserProfile userProfile;
    private AlertDialog alertDialog;
    private onUnlockListener listener;
    /**
     * Passed unchanged to openRfq.
     */
    private int id;

    public UnlockDialog(Context activity, com.zaltadex.mvp.model.Package aPackage, int id) {
        this.activity = (AppCompatActivity) activity;
        this.aPackage = aPackage;
        this.id = id;
        getStoredUserProfile();
        showDialog();
    }

    /**
     * The dialog is already showing when this can be called, but the request starts only on OK, so
     * registering right after construction still receives the result.
     */
    public void registeronUnlcokListener(onUnlockListener listener) {
        this.listener = listener;
    }

    private void getStoredUserProfile() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(activity);
        userProfile = preferenceHelper.getUserProfile();
    }

    private void showDialog() {
        View customView = activity.getLayoutInflater().inflate(R.layout.dialog_simple_popup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(customView);

        TextView titleTV = customView.findViewById(R.id.simpleDialogTitleTV);
        TextView contentTV = customView.findViewById(R.id.simpleDialogContentTV);
        TextView cancelTV = customView.findViewById(R.id.simpleDialogCancelTV);
        TextView okTV = customView.findViewById(R.id.simpleDialogOkTV);

        alertDialog = builder.create();

        titleTV.setText(R.string.account_status);
        contentTV.setText(getAccountStatusContent());

        okTV.setOnClickListener(setOkOnClickListener(alertDialog));
        cancelTV.setOnClickListener(getDismissDialogOnCLickListener(alertDialog));

        alertDialog.show();
    }

    /**
     * Example: 3 used of 10 allowed gives the first string, a line break, the second string, then
     * " 3/10".
     */
    private String getAccountStatusContent() {
        return activity.getString(R.string.consume_one_opportunity) + "\n" +
                activity.getString(R.string.exhausted_opportunites) + " " + aPackage.getUsedOffers() + "/" + aPackage.getAllowedOffers();
    }

    private View.OnClickListener setOkOnClickListener(final AlertDialog alertDialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request starts, so OK cannot be pressed twice
                // and any error toast appears over the screen underneath.
                alertDialog.dismiss();
                callApiToOpenRfq();
            }
        };
    }

    private void callApiToOpenRfq() {
        ProgressDialog.show(activity, false);
        new OpenRfqPresenter(this).openRfq(id, userProfile.getToken());
    }

    private View.OnClickListener getDismissDialogOnCLickListener(final AlertDialog alertDialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        };
    }

    @Override
    public void onOpenRfqSuccess() {
        ProgressDialog.dismiss();
        // The listener is null-checked, so the dialog also works without one; success passes an
        // empty error string.
        if (listener != null) {
            listener.onUnlockResponse(true, "");
        }
    }

    @Override
    public void onOpenRfqError(String errorMessage) {
        // On an API error the listener receives false with the message and a toast is shown. A
        // throwable only produces the toast and log and does not notify the listener.
        if (listener != null) {
            listener.onUnlockResponse(false, errorMessage);
        }
        dismissDialogAndShowError("onOpenRfqError", errorMessage);
    }

    @Override
    public void onOpenRfqThrowable(Throwable throwable) {
        dismissDialogAndShowError("onOpenRfqThrowable", throwable.getMessage());
    }

    private void dismissDialogAndShowError(String source, String errorMessage) {
        ProgressDialog.dismiss();
        MyToast.show(activity, errorMessage, true);
        Log.e(TAG, source + ": " + errorMessage);
    }

    public interface onUnlockListener {
        void onUnlockResponse(boolean success, String errorMessage);
    }
}
