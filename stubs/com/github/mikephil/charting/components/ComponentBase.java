// Stand-in for MPAndroidChart (com.github.mikephil.charting): a part of a chart that can be turned
// off. Written in Java, like the library, so that Kotlin callers may use both the property and the
// setter form.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
