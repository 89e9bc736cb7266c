// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data sets of a line chart.
package com.github.mikephil.charting.data

class LineData(vararg dataSets: LineDataSet) {
    val dataSets: MutableList<LineDataSet> = dataSets.toMutableList()

    val entryCount: Int get() = dataSets.sumOf { it.entries.size }

    fun setDrawValues(enabled: Boolean) {
        dataSets.forEach { it.setDrawValues(enabled) }
    }
}
