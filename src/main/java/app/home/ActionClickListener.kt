/*
 * Handles clicks in two ways chosen by actionType. Type 0 treats target as the home activity,
 * dismisses the dialog passed as payload and asks only for the required permissions not yet
 * granted. Every other type treats target as an annotation view holder and the payload as a note;
 * it finds the matching annotation, copies it into the view model and raises memo and menu events.
 * Target and payload are untyped, so the casts in each branch must fit the actionType the caller
 * passed, or the click throws ClassCastException.
 */
package app.home

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.annotation.AnnotationItem
import app.extensions.toDateFormat
import app.viewer.ViewerEvent
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.lanbevia.runaengine.data.BDBePubMenuType
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment
import ui.util.CollectionsUtil

class ActionClickListener(
    private val target: Any,
    private val payload: Any,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                target as MainHomeActivity
                val dialog = payload as AlertDialog
                // The permission prompt is marked as shown before the dialog closes and before any
                // request is made.
                target.markPermissionShown(app.dispatch.ActionType.PERMISSION)
                dialog.dismiss()
                // Only permissions still missing are collected, so when all are granted no request
                // is made.
                val notGranted = target.getRequiredPermissions().filter {
                    ContextCompat.checkSelfPermission(target, it) != PackageManager.PERMISSION_GRANTED
                }.toTypedArray()
                // The result comes back to the activity's onRequestPermissionsResult with request
                // code 1.
                if (notGranted.isNotEmpty()) ActivityCompat.requestPermissions(target, notGranted, 1)
            }
            else -> {
                target as EpubAnnotationFragment.EpubAnnotationViewHolder
                val note = payload as Note
                val viewModel = target.viewModel
                val pos = CollectionsUtil.toAnnotation(note)
                // A fresh default item is the fallback when no annotation id matches.
                var selectedItem = BDBePubAnnotationItem()
                // The loop does not stop at a match, so with duplicate ids the last matching item
                // wins.
                viewModel.annotationItems.forEach { item ->
                    if (item.AnnotationId == pos.annotationId) {
                        selectedItem = item
                    }
                }
                selectedItem?.let { item ->
                    var left = 0
                    var top = 0
                    var width = 0
                    var height = 0
                    // Only the first rectangle of each coordinate list is used; an empty list
                    // gives 0.
                    if (item.Left.size >= 1) left = item.Left[0]
                    if (item.Top.size >= 1) top = item.Top[0]
                    if (item.Width.size >= 1) width = item.Width[0]
                    if (item.Height.size >= 1) height = item.Height[0]
                    val type = item.type
                    val annotationId = item.AnnotationId
                    val spineId = item.SpineId
                    val startPosition = item.StartPosition
                    val endPosition = item.EndPosition
                    val startXPath = item.StartXPath
                    val startXPathOffset = item.StartXPathOffset
                    val endXPath = item.EndXPath
                    val endXPathOffset = item.EndXPathOffset
                    val selectedText = item.SelectedText
                    val leftPos = left
                    val topPos = top
                    val widthPos = width
                    val heightPos = height
                    val color = item.color
                    val pageNO = item.PageNo.toString()
                    // The stored date string is turned into the yyyy.MM.dd pattern for display.
                    val date = item.strDate.toDateFormat("yyyy.MM.dd")
                    val memo = item.memo
                    val publishYn = item.publishYN
                    // The selection is stored first because memoAnnotation() and the menu event
                    // below run on the same view model right after.
                    viewModel.selectedAnnotation = AnnotationItem(type, annotationId, spineId, startPosition, endPosition, startXPath, startXPathOffset, endXPath, endXPathOffset, selectedText, leftPos, topPos, widthPos, heightPos, color, pageNO, date, memo, publishYn)
                    viewModel.annotationEvent.value = viewModel.memoAnnotation()
                    val event = ViewerEvent.Menu.Show(BDBePubMenuType.VIEW_MEMO_MENU)
                    viewModel.menuEvent.value = event
                }
            }
        }
    }
}
