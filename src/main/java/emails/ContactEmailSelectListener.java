package emails;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * A tap on the contact email field lists the known emails: the one picked goes into the field;
 * "Type another email" empties the field and lets the user type.
 */
public class ContactEmailSelectListener implements View.OnClickListener
{
    public final Context context;
    public final ArrayList<String> emails;
    public final EditText editText;

    public ContactEmailSelectListener(Context context, ArrayList<String> emails, EditText editText)
    {
        this.context = context;
        this.emails = emails;
        this.editText = editText;
    }

    @Override
    public void onClick(View view)
    {
        new AlertDialog.Builder(context).setItems(emails.toArray(new String[0]), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String email = emails.get(which);
                if ("Type another email".equals(email))
                {
                    editText.setText("");
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
                else
                {
                    editText.setText(email);
                }
            }
        }).show();
    }
}
