/*
 * Shows a date picker dialog that opens on today's date and reports the chosen day to its host.
 * The day is sent as a "yyyy-MM-dd HH:mm:ss" string at midnight, together with a request code, so
 * one host can tell several pickers apart. The host context must implement DateSelectedListener.
 * The request code is read from the arguments on attach and stays 0 when the key is absent.
 */
package com.zaltadex.utilities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
    private static final String TAG = DatePickerFragment.class.getSimpleName();

    public interface DateSelectedListener
    {
        void onDateSelected(String date, int requestCode);
    }

    /**
     * 0 stands for no request code having been given.
     */
    private final int EMPTY_RC = 0;

    private DateSelectedListener dateSelectedListener;
    private int requestCode = EMPTY_RC;

    public DatePickerFragment()
    {

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // A failed cast or a missing arguments bundle is only logged, so attaching never throws.
        // After a failed cast the listener stays unset.
        try
        {
            dateSelectedListener = (DateSelectedListener) context;

            checkBundle();
        }
        catch (Exception e)
        {
            Log.e(TAG, "onAttach: " + e.getMessage());

        }
    }

    private void checkBundle()
    {
        Bundle bundle = getArguments();

        if (bundle.containsKey(Constants.BundleKeys.DATE_PICKER_REQUEST_CODE))
            requestCode = bundle.getInt(Constants.BundleKeys.DATE_PICKER_REQUEST_CODE);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        // Do something with the date chosen by the user
        Calendar calendar = Calendar.getInstance();
        // The time fields are zeroed. The month arrives 0-based, as Calendar expects, and the MM
        // pattern prints it 1-based, so month 2 becomes "03".
        calendar.set(year, month, day, 0, 0, 0);

        // Locale.US keeps the digits ASCII whatever the app language is, including Arabic.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        dateSelectedListener.onDateSelected(dateFormatter.format(calendar.getTime()), requestCode);
    }
}
