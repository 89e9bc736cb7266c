/*
 * RecyclerView adapter that shows one radio row per account setup option. Each row binds its title
 * and checked state, and a tap on the radio button or the row container reports the option's value
 * through OnOptionSelectedListener. Checked state comes only from option.checked, so a new
 * selection shows only after the data changes and the row is rebound.
 */
package life.ongo.android.app.adapters.account_setup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.models.local.onboarding.AccountSetupOption
import app.listeners.FragmentClickListener

class AccountSetupOptionAdapter(private val options: List<AccountSetupOption>, private val listener: OnOptionSelectedListener): RecyclerView.Adapter<AccountSetupOptionAdapter.ViewHolder>() {
    interface OnOptionSelectedListener {
        fun onOptionSelected(value: String)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        with(holder.itemView) {
            // The !! asserts that the item layout has all three ids, so a missing one throws
            // during binding.
            val optionTitle: TextView = findViewById(R.id.accountSetupOptionTitle)!!
            val optionButton: RadioButton = findViewById(R.id.accountSetupOptionRadioButton)!!
            val optionContainer: View = findViewById(R.id.accountSetupOptionButton)!!
            optionTitle.text = option.title
            optionButton.isChecked = option.checked
            // The lambda captures this position's option, so rebinding the holder to another
            // position replaces both listeners.
            val clickListener: (View) -> Unit = {
                holder.listener.onOptionSelected(option.value)
            }
            optionButton.setOnClickListener(AccountSetupClickListener(clickListener, 0))
            // The container gets the same lambda, wrapped in FragmentClickListener with type 2.
            optionContainer.setOnClickListener(FragmentClickListener(clickListener, 2))
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_account_setup_option, parent, false)
        return ViewHolder(itemView, listener)
    }

    /**
     * The holder carries the listener, so the bound lambdas reach it through the holder.
     */
    class ViewHolder(itemView: View, val listener: OnOptionSelectedListener): RecyclerView.ViewHolder(itemView)
}
