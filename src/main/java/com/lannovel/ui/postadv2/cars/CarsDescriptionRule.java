package com.lannovel.ui.postadv2.cars;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import helpers.ViewInflater;

/**
 * The description field of the cars and bikes form: while it is empty it suggests, as its hint, a
 * description made of the car's brand, model, variant, year, fuel and kilometres driven, and the
 * hint follows each change of those fields.
 */
public class CarsDescriptionRule implements Rule, PropertyChangeListener
{
    /** The fields the suggestion is made of, in its order. */
    public static final String[] PARTS = {FormAttributes.IDENTIFIER_BRAND_NAME, FormAttributes.IDENTIFIER_MODEL,
            FormAttributes.IDENTIFIER_VARIANT, FormAttributes.IDENTIFIER_YEAR, FormAttributes.IDENTIFIER_FUELTYPE,
            FormAttributes.IDENTIFIER_KMSDRIVEN};

    public FormSession session;
    public JsonObject attribute;
    public View view;

    @Override
    public final Rule evaluate(JsonObject attribute, Object view)
    {
        this.attribute = attribute;
        this.view = view instanceof View ? (View) view : null;
        updateHint();
        session.addPropertyChangeListener(this);
        return this;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event)
    {
        for (String part : PARTS)
        {
            if (part.equals(event.getPropertyName()))
            {
                updateHint();
                return;
            }
        }
    }

    public final void updateHint()
    {
        EditText input = view == null ? null : (EditText) view.findViewById(R.id.value);
        if (input == null)
        {
            return;
        }
        String suggestion = buildSuggestion();
        if (!TextUtils.isEmpty(suggestion))
        {
            input.setHint(suggestion);
        }
    }

    /** "Brand Model Variant, Year, Fuel, 45000 kms"; the parts not filled yet are left out. */
    public final String buildSuggestion()
    {
        StringBuilder name = new StringBuilder();
        StringBuilder details = new StringBuilder();
        for (int i = 0; i < PARTS.length; i++)
        {
            Object attr = ViewInflater.getSessionAttribute(session, PARTS[i]);
            String value = attr instanceof JsonObject ? JsonHelper.getFirstValueOrDefault((JsonObject) attr, "", true) : "";
            if (TextUtils.isEmpty(value))
            {
                continue;
            }
            if (i < 3)
            {
                name.append(name.length() > 0 ? " " : "").append(value);
            }
            else
            {
                details.append(", ").append(value);
                if (FormAttributes.IDENTIFIER_KMSDRIVEN.equals(PARTS[i]))
                {
                    details.append(" kms");
                }
            }
        }
        return name.append(details).toString().replaceFirst("^, ", "");
    }

    @Override
    public final void clear()
    {
        session.removePropertyChangeListener(this);
    }
}
