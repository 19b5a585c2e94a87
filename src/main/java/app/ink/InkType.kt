package app.ink

import com.evdator.ebook.R

/** How the PDF eraser erases: whole lines it touches, or only where it touches; buttonId is its radio button. */
enum class InkType(@JvmField val buttonId: Int) {
    LINE(R.id.btn_line),
    TOUCH(R.id.btn_touch)
}
