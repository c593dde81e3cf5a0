/*
 * Binds a title, an image and an action button to a SundaramActionComponent from JSON. When the
 * config gives both a text color and a button color, the button gets that text color and a
 * RippleDrawable background. The ripple's pressed color is the button color lightened or darkened
 * by 20 percent. The click listener is always attached at the end and receives the whole parsed
 * data. The parsed data and its content are used without null checks, so the JSON must contain a
 * content object.
 */
package com.lannovel.selravo.component.handlers;

import servicecomponents.IdentifierClickListener;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import com.lannovel.homes.Utils;
import com.lannovel.selravo.component.ComponentFactory;
import com.lannovel.selravo.component.widget.SundaramActionComponent;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.model.components.Component;
import com.lannovel.selravo.model.components.SundaramData;
import com.lannovel.selravo.utils.DrawableUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.apache.http.util.TextUtils;

public class SundaramComponentHandler implements ComponentFactory.ComponentHandler {
    /**
     * binds the data to the component's view
     */
    @Override
    public final void bind(WeakReference containerRef, View component, Component data) {
        SundaramActionComponent sundaramActionComponent = (SundaramActionComponent) component;
        String jsonData = data.getJsonData();
        SundaramData sundaramData = GsonHelper.gson.fromJson(jsonData, SundaramData.class);

        // set the title, the button text and the image
        sundaramActionComponent.setTitle(sundaramData.getContent().getTitle());
        sundaramActionComponent.setActionBtnText(sundaramData.getContent().getActionBtnText());
        sundaramActionComponent.setImageUrl(sundaramData.getContent().getImageUrl());

        // Styling needs a config and both colors passing the TextUtils.a check; otherwise the
        // button keeps its existing look, but the click listener is still set below.
        if (sundaramData.getConfig() != null) {
            String textColor = sundaramData.getConfig().getTitleTextColor();
            String btnBgColor = sundaramData.getConfig().getBtnBackgroundColor();

            if (!TextUtils.a(textColor) && !TextUtils.a(btnBgColor)) {
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, which aborts the bind before the click listener is set.
                sundaramActionComponent.actionButton.setTextColor(Color.parseColor(textColor));
                int radii = Utils.dpToPx(sundaramActionComponent.getContext(), 2.0F);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(radii);
                gradientDrawable.setColor(Color.parseColor(btnBgColor));

                // The button color is parsed again here and used for the ripple content, the mask
                // and the pressed color.
                int mBgColor = Color.parseColor(btnBgColor); // bg color of button
                int red = Color.red(mBgColor);
                int green = Color.green(mBgColor);
                int blue = Color.blue(mBgColor);
                int color;
                // All three channels must pass DrawableUtils.isDark for the lightening branch; if
                // any channel fails, the darkening branch runs. Alpha is kept in both branches.
                // Lightening turns 32, 64, 96 into 38, 76, 115 (38.4, 76.8, 115.2 truncated) and
                // caps at 255. Darkening turns 200 into 160 and floors at 0.
                if (DrawableUtils.isDark(red) && DrawableUtils.isDark(green) && DrawableUtils.isDark(blue)) {
                    // lighten dark colors by 20% for the pressed state
                    color = Color.argb(Color.alpha(mBgColor),
                            (int) Math.min(red + red * 0.2, 255.0),
                            (int) Math.min(green + green * 0.2, 255.0),
                            (int) Math.min(blue + 0.2 * blue, 255.0));
                } else {
                    // darken other colors by 20% for the pressed state
                    color = Color.argb(Color.alpha(mBgColor),
                            (int) Math.max(red - red * 0.2, 0.0),
                            (int) Math.max(green - green * 0.2, 0.0),
                            (int) Math.max(blue - 0.2 * blue, 0.0));
                }
                // ColorStateList.valueOf applies the pressed color to every state, and it becomes
                // the ripple color.
                ColorStateList colorStateList6 = ColorStateList.valueOf(color);
                // The ripple's content layer is the unmodified button color.
                ColorDrawable colorDrawable = new ColorDrawable(mBgColor);
                float radius[] = new float[8];
                // The eight values are the x and y radii of the four corners, here all 3 pixels.
                Arrays.fill(radius, 3);
                RoundRectShape roundRectShape = new RoundRectShape(radius, null, null);

                // The shape serves as the ripple's mask, which limits the ripple to the rounded
                // rectangle.
                ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                shapeDrawable.getPaint().setColor(mBgColor);


                RippleDrawable rippleDrawable2 = new RippleDrawable(colorStateList6, colorDrawable, shapeDrawable);
                sundaramActionComponent.actionButton.setBackgroundDrawable(rippleDrawable2);


            }
        }
        // This runs whether or not styling was applied, and the listener receives the full parsed
        // data.
        sundaramActionComponent.setActionBtnClickListener(new IdentifierClickListener(containerRef, sundaramData));
    }
}
