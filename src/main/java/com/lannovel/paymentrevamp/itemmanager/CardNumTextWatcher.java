package com.lannovel.paymentrevamp.itemmanager;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lannovel.payment.CardFormWatcher;
import com.lannovel.payment.DebitCreditCardFragment;

import java.util.regex.Pattern;

/**
 * Reformats a card number field into blocks of four digits as the user types, then refreshes the
 * pay button state.
 */
public class CardNumTextWatcher implements TextWatcher
{
	public CardFormWatcher payment;
	public EditText editText;

	/**
	 * Matches up to four digits, optionally preceded by groups of four digits each followed by a
	 * space. Text that already matches is left as typed; anything else is rebuilt below.
	 */
	public static final Pattern CARD_PATTERN = Pattern.compile("([0-9]{4} )*[0-9]{0,4}");

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (s.toString().contains(" "))
		{
			String cardNum = s.toString().replace(" ", "");
		}
		else
		{
			String cardNum = s.toString();
		}
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// Empty text skips reformatting but still refreshes the pay button.
		if (s.length() > 0)
		{
			if (!CARD_PATTERN.matcher(s).matches())
			{
				String input = s.toString();
				String single = "";
				String formatted = "";

				// Strips everything but digits; for example, "1234-56a78" becomes "12345678".
				input = input.replaceAll("[^0-9]", "");

				// regroup the digits in blocks of four separated by spaces
				int digitCounter = 0;
				// For example, "123456789" becomes "1234 5678 9", and "12345678" becomes "1234
				// 5678 " before the trim below.
				for (int i = 0; i < input.length(); i++)
				{
					single = single + input.charAt(i);
					digitCounter++;

					if (digitCounter == 4)
					{
						single += " ";
						digitCounter = 0;
					}
				}
				//this portion is to remove the space at end of the string
				try
				{
					// With no digits left, single is empty and charAt(-1) throws; the catch lets
					// the field end up empty.
					if (single.charAt(single.length() - 1) == ' ')
					{
						single = single.substring(0, single.length() - 1);
					}
				}
				catch (Exception e)
				{
				}
				formatted = single;

				// Detaching first stops setText from re-entering this watcher; the cursor is then
				// put at the end.
				editText.removeTextChangedListener(this);
				editText.setText(formatted);
				editText.setSelection(formatted.length());
				editText.addTextChangedListener(this);
			}
		}
		s.toString();
		// Runs on every change, including the reformatting pass.
		DebitCreditCardFragment.updatePayButton(payment.fragment);
	}
}
