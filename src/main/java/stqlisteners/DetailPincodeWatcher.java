package stqlisteners;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.escrow.selltoquikr.DetailSection;

/** Clears the error of the details input it watches (DetailSection.fifthInput) as soon as it is edited. */
public class DetailPincodeWatcher implements TextWatcher
{
    public final DetailSection section;

    public DetailPincodeWatcher(DetailSection section)
    {
        this.section = section;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        section.fifthInput.setError(null);
    }
}
