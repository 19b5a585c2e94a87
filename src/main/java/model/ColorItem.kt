package model

import app.ink.InkColor

/** An ink colour of the list ([InkColor]) under the name the PDF screens use. */
class ColorItem(color: Int, selected: Boolean = false) : InkColor(color, selected)
