// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description text. The
// stand-in's chart does not draw it.
package com.github.mikephil.charting.components

class Description : ComponentBase()
