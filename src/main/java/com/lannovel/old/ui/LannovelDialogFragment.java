/*
 * Shows an alert dialog whose message is a string resource and whose buttons come from a row of a
 * label table picked by the dialog id, and passes button taps to the host activity. The
 * two-argument constructor also stores both ids in the fragment arguments, and onCreateDialog
 * reads them back, so a fragment the system re-creates through the empty constructor builds the
 * same dialog. onAttach has to run before any button is tapped, because it sets the listener that
 * the click handlers call.
 */
package com.lannovel.old.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

@SuppressLint("ValidFragment")
public class LannovelDialogFragment extends DialogFragment {
	
	/**
	 * The row index is the dialog id: row 0 has no labels, and row 1 (DLG_OK_CANCEL) gives "Ok"
	 * and "Cancel". A null label leaves that button off the dialog.
	 */
	private String[][] BUTTONS = {{null,null},{"Ok", "Cancel"}};
	public static final int DLG_OK_CANCEL = 1;
	public interface DialogListener{
		public void onDialogPositiveClick(DialogFragment dialog);
		public void onDialogNegativeClick(DialogFragment dialog);
	}
	private int _iDialogId = -1;
	private int _iResourceId = -1;
	DialogListener _listener = null;
    public LannovelDialogFragment(){}
	public LannovelDialogFragment(int iDialogId, int iResourceId)
	{
		_iDialogId = iDialogId;
		_iResourceId = iResourceId;
		Bundle args = new Bundle();
		args.putInt("dialogId", iDialogId);
		args.putInt("resourceId", iResourceId);
		setArguments(args);
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the DialogListener so we can send events to the host
            _listener = (DialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement DialogListener.");
        }
    }
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A fragment re-created by the system comes back through the no-argument constructor
		// with its arguments.
		if (getArguments() != null) {
			_iDialogId = getArguments().getInt("dialogId", -1);
			_iResourceId = getArguments().getInt("resourceId", -1);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    // _iResourceId is used as a string resource id for the message text.
	    builder.setMessage(_iResourceId);
	    // Ids of zero or below skip the label table, so the default -1 gives a dialog with a
	    // message and no buttons.
	    if(_iDialogId > 0)
	    {
			if(BUTTONS[_iDialogId][0 ] != null)
					builder.setPositiveButton(BUTTONS[_iDialogId][0 ], new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int id) {
						_listener.onDialogPositiveClick(LannovelDialogFragment.this);
					}
				});
			if(BUTTONS[_iDialogId][1] != null)
					builder.setNegativeButton(BUTTONS[_iDialogId][1], new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int id) {
							_listener.onDialogNegativeClick(LannovelDialogFragment.this);
						}
					});
	    }

	    return builder.create();
	}
}
