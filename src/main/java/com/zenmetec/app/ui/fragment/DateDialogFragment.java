/*
 * Shows a date picker preset to today's date and, through DateSetListener, writes the chosen date
 * into the text view it was given.
 */
package com.zenmetec.app.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import java.util.Calendar;

public class DateDialogFragment extends DialogFragment {
	public DateDialogFragment() {
	}

	/**
	 * The view lives only in this field, not in the arguments, so an instance the system
	 * re-creates through the empty constructor has a null dateView.
	 */
	public DateDialogFragment(TextView dateView) {
		this.dateView = dateView;
	}
	TextView dateView;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c = Calendar.getInstance();
		// Calendar months run from 0, the same scale the picker expects; DateSetListener adds one
		// back when it formats the result.
		DatePickerDialog d = new DatePickerDialog(getActivity(), new DateSetListener(this),
												c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
		return d;
	}

	public TextView getDateView() {
		return dateView;
	}
	
	public void setDateView(TextView dateView) {
		this.dateView = dateView;
	}
	

}
