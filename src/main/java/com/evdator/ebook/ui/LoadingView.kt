/*
 * A spinner that plays a frame animation whose drawable is picked at construction from the saved
 * main color. The animation starts when the view attaches to a window and stops when it detaches.
 */
package com.evdator.ebook.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.data.Prefs
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import java.util.Locale

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val animation: AnimationDrawable

    init {
        // Without a saved color, the primary color resource is masked to its RGB bits and
        // uppercased. For example, 0xFF2D80D3 becomes "2D80D3", then "#2D80D3". toHexString drops
        // leading zeros, so 0x0A1B2C gives "#A1B2C", which matches no case below.
        val hex = Prefs.getStringOrNull("KEY_SAVE_MAIN_COLOR").orEmpty()
            .ifBlank {
                Integer.toHexString(ContextCompat.getColor(Evdator.getInstance(), R.color.colorPrimary) and 0xFFFFFF)
                    .uppercase(Locale.ROOT)
            }.let {
                if (it.startsWith("#").not()) {
                    "#$it"
                } else {
                    it
                }
            }
        // Device-type and brand build-variant checks
        setBackgroundResource(
            if ("standard" == "eink") {
                when ("northwind") {
                    "fabrikam" -> R.drawable.loading_pp
                    else -> R.drawable.loading
                }
            } else {
                when ("northwind") {
                    "fabrikam" -> R.drawable.loading_pp
                    "contoso" -> R.drawable.loading
                    else -> {
                        // Exact-string match: each of the six hex values picks its tinted
                        // drawable, and any other value uses loading.
                        when (hex) {
                            "#18B542" -> R.drawable.loading_gr
                            "#2D80D3" -> R.drawable.loading_bl
                            "#875FD3" -> R.drawable.loading_pp
                            "#C2845E" -> R.drawable.loading_br
                            "#F23E4F" -> R.drawable.loading_red
                            "#FCBE07" -> R.drawable.loading_yl
                            else -> R.drawable.loading
                        }
                    }
                }
            }
        )
        // The cast requires the chosen background to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        animation = background as AnimationDrawable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs the animation only while the view is attached.
        animation.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animation.stop()
    }
}
