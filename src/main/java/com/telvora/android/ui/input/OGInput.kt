/*
 * Builds a labelled text field from an inflated binding and sets its title, hint, input type and
 * end icon from styled attributes. When verifyOnChange is on and a verifier has been supplied
 * through setVerifier, every text change is checked. The result switches the error line, the title
 * colour and the end icon.
 */
package com.telvora.android.ui.input

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.databinding.ViewOngoInputBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import validation.InputVerifier

class OGInput(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: ViewOngoInputBinding =
        ViewOngoInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read during construction and recycled at the end of init. Index 1 is kept in verifyOnChange
     * for the text watcher.
     */
    private val attributes: TypedArray =
        context.obtainStyledAttributes(attrs, R.styleable.OGInput)
    private val verifyOnChange: Boolean = attributes.getBoolean(1, false)
    private var verifier: InputVerifier? = null

    /**
     * The title is stored only in the title TextView, so the watcher's password check compares
     * against whatever title is displayed at that moment.
     */
    var title: String
        get() = binding.inputTitle.text.toString()
        set(title) {
            binding.inputTitle.text = title
        }

    init {
        // orEmpty turns a missing attribute 6 into blank title text instead of null.
        title = attributes.getString(6).orEmpty()
        binding.inputEditText.apply {
            // Falls back to plain text input when attribute 0 is unset.
            inputType = attributes.getInt(0, InputType.TYPE_CLASS_TEXT)
            hint = attributes.getString(5)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // With no verifier, or with verifyOnChange off, the error and icon state is
                    // left exactly as it was.
                    if (verifyOnChange && verifier != null) {
                        if (verifier!!.isValid(s.toString())) {
                            binding.inputError.visibility = View.GONE
                            binding.inputTitle.setTextColor(context.getColor(R.color.og_text_default))
                            // A field is treated as a password field by matching its displayed
                            // title against the localized password label, so renaming either one
                            // changes which branch runs.
                            if (title == context.getString(R.string.onboarding_password_label)) {
                                binding.inputLayout.isEndIconVisible = true
                            } else {
                                // Fields that are not password fields get the check drawable with
                                // its tint removed, but the icon is left hidden.
                                binding.inputLayout.apply {
                                    isEndIconVisible = false
                                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                                    endIconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_check)
                                    setEndIconTintList(null)
                                }
                            }
                        } else {
                            // Invalid text shows the error line and colours the title
                            // og_primary_action, while the end icon keeps its current state.
                            binding.inputError.visibility = View.VISIBLE
                            binding.inputTitle.setTextColor(context.getColor(R.color.og_primary_action))
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        binding.inputLayout.apply {
            // The mode defaults to END_ICON_NONE. The drawable and tint at indices 2 and 4 are
            // applied only when index 2 holds a drawable.
            endIconMode = attributes.getInt(3, TextInputLayout.END_ICON_NONE)
            if (attributes.getDrawable(2) != null) {
                endIconDrawable = attributes.getDrawable(2)
                setEndIconTintList(attributes.getColorStateList(4))
            }

        }
        // After recycle the TypedArray throws on any read, so every attribute read must happen in
        // init or in a property initializer that runs before this line.
        attributes.recycle()
    }



    val editText: TextInputEditText
        get() = binding.inputEditText



    var errorDescription: String
        get() = binding.inputError.text.toString()
        set(errorDescription) {
            // The setter wraps the text in parentheses and the getter returns them too. Setting
            // "too short" reads back as "(too short)".
            binding.inputError.text = "($errorDescription)"
        }

    /**
     * Replaces any earlier verifier. It applies from the next text change and does not recheck the
     * text already entered.
     */
    fun setVerifier(verifier: InputVerifier) {
        this.verifier = verifier

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
