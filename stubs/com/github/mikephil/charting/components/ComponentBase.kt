// Stand-in for MPAndroidChart (com.github.mikephil.charting): a part of a chart that can be turned
// off.
package com.github.mikephil.charting.components

import android.graphics.Color

abstract class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
}
