package life.ongo.android.app.fragments.session.activity

import android.widget.CompoundButton
import life.ongo.android.app.utils.UnitMeasurementSystem

/**
 * The weight selector's kg/lbs switch: on is pounds. The choice is kept for later strength
 * elements too.
 */
class UnitSwitchListener(private val fragment: StrengthElementFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val unitSystem = if (isChecked) UnitMeasurementSystem.Imperial else UnitMeasurementSystem.Metric
        StrengthElementFragment.unitSystem = unitSystem
        fragment.updateUnitLabels(unitSystem)
    }
}
