/*
 * Wraps a list binding's root view as a DordaToHolder, adding no behaviour.
 */
package app.ui.viewholders

import ui.binding.DordaToListBinding

class SectionViewHolder(val binding: DordaToListBinding) :
    DordaToHolder(binding.root)
