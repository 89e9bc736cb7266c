package life.ongo.android.app.fragments.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.android.billingclient.api.SkuDetails
import life.ongo.android.app.models.api.subscription.OGSubscriptionPlan
import life.ongo.android.app.viewmodels.PaymentViewModel
import ui.binding.PaymentPlanItemBinding

/**
 * The paywall's plans, each with its store listing. A tap selects the plan in the view model; the
 * paywall then moves selectedIndex and redraws the list.
 */
class PaymentPlanAdapter(
    val plans: ArrayList<Pair<OGSubscriptionPlan, SkuDetails>>,
    private val viewModel: PaymentViewModel
) : RecyclerView.Adapter<PaymentPlanAdapter.ViewHolder>() {

    // The plan the server marks as default starts selected, else the first one.
    var selectedIndex: Int = plans.indexOfFirst { it.first.isDefault == true }.coerceAtLeast(0)

    /** The selected plan's listing with its position, or null while there are no plans. */
    val selectedPlan: IndexedValue<SkuDetails>?
        get() = plans.getOrNull(selectedIndex)?.let { IndexedValue(selectedIndex, it.second) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: PaymentPlanItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_payment_plan, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (plan, details) = plans[position]
        with(holder.binding) {
            title.text = plan.name ?: details.title
            priceCost.text = details.price
            savings.text = plan.badge
            savings.visibility = if (plan.badge.isNullOrBlank()) View.GONE else View.VISIBLE
            val trialDays = plan.freeTrialDays ?: 0
            detail1.text = if (trialDays > 0) "$trialDays-day free trial" else null
            detail1.visibility = if (trialDays > 0) View.VISIBLE else View.GONE
            detail2.visibility = View.GONE
            detail3.visibility = View.GONE
            root.isSelected = position == selectedIndex
            root.setOnClickListener { viewModel.selectPlan(details) }
        }
    }

    override fun getItemCount(): Int = plans.size

    class ViewHolder(val binding: PaymentPlanItemBinding) : RecyclerView.ViewHolder(binding.root)
}
