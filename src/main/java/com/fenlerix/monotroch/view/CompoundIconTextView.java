package com.fenlerix.monotroch.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView whose compound drawables (android:drawableTop etc. in XML) can be swapped and tinted
 * with one icon colour.
 */
public class CompoundIconTextView extends AppCompatTextView {

    private Integer iconColor;

    public CompoundIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconColor(int color) {
        iconColor = color;
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(tint(d[0]), tint(d[1]), tint(d[2]), tint(d[3]));
    }

    public void setIconColorResource(int colorRes) {
        setIconColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setVectorDrawableTop(int drawableRes) {
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], tint(ContextCompat.getDrawable(getContext(), drawableRes)), d[2], d[3]);
    }

    private Drawable tint(Drawable drawable) {
        if (drawable == null || iconColor == null) {
            return drawable;
        }
        Drawable mutated = drawable.mutate();
        mutated.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        return mutated;
    }
}
