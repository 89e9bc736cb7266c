// Stand-in for MPAndroidChart (com.github.mikephil.charting): a vertical axis, on the left or the
// right of the chart.
package com.github.mikephil.charting.components

class YAxis : AxisBase()
