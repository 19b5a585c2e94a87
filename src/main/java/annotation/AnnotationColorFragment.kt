/*
 * Lets the user pick one of five highlight colours or an underline for an annotation, using six
 * clickable rows. onCreate reads the menu type from the arguments. onViewCreated marks the icon
 * that matches the colour of the annotation item held by the activity-scoped view model. A click
 * maps its row to a colour string and passes it to applyColor. applyColor either recolours the
 * existing annotation or adds a new one, then closes this fragment and removes the tagged arrow
 * views from the activity's content.
 */
package annotation

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.indices
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.annotation.AnnotationItem
import app.epub.task.AnnotationViewModel
import com.lanbevia.runaengine.data.BDBePubMenuType
import com.evdator.ebook.Evdator
import com.evdator.ebook.R

class AnnotationColorFragment : Fragment(), View.OnClickListener {

    /**
     * Set only in onCreate when arguments exist; if there are none it stays uninitialised while
     * the activity finishes.
     */
    private lateinit var menuType : BDBePubMenuType

    /**
     * Scoped to the host activity, so the annotation item read here and the changes made through
     * it are shared with the activity's other fragments.
     */
    private val viewModel: AnnotationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            arguments.let {
                // A missing key or a value of another type makes this cast throw, so callers must
                // always put a BDBePubMenuType under this key.
                menuType = it.getSerializable("KEY_ANNOTATION_MENU_TYPE") as BDBePubMenuType
            }
        } else {
            // Without arguments there is no menu type to act on, so the host activity is closed
            // instead of showing the picker.
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.ll_color_y).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_g).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_b).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_p).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_pp).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_color_underline).setOnClickListener(this)

        // 설정된 하이라이터 색상별 아이콘 표시 설정
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1.5f,
            Evdator.getInstance().getResources().getDisplayMetrics()
        ).toInt()
        // The six strings here are the same ones onClick produces, so at most one icon is marked;
        // any other colour value leaves every icon unmarked. The 1.5dp padding becomes pixels
        // through the display density, so a density of 2.0 gives 3 px, insetting the icon inside
        // its color_select background.
        when (viewModel.getAnnotationItem().color) {
            "#FBEDB8" -> {
                requireView().findViewById<ImageView>(R.id.iv_color_y).setPadding(padding, padding, padding, padding)
                requireView().findViewById<ImageView>(R.id.iv_color_y).setBackgroundResource(R.drawable.color_select)
            }
            "#E1EFB8" -> {
                requireView().findViewById<ImageView>(R.id.iv_color_g).setPadding(padding, padding, padding, padding)
                requireView().findViewById<ImageView>(R.id.iv_color_g).setBackgroundResource(R.drawable.color_select)
            }
            "#B1E7F9" -> {
                requireView().findViewById<ImageView>(R.id.iv_color_b).setPadding(padding, padding, padding, padding)
                requireView().findViewById<ImageView>(R.id.iv_color_b).setBackgroundResource(R.drawable.color_select)
            }
            "#FBBFBE" -> {
                requireView().findViewById<ImageView>(R.id.iv_color_p).setPadding(padding, padding, padding, padding)
                requireView().findViewById<ImageView>(R.id.iv_color_p).setBackgroundResource(R.drawable.color_select)
            }
            "#CEC0E9" -> {
                requireView().findViewById<ImageView>(R.id.iv_color_pp).setPadding(padding, padding, padding, padding)
                requireView().findViewById<ImageView>(R.id.iv_color_pp).setBackgroundResource(R.drawable.color_select)
            }
            "UNDERLINE" -> {
                requireView().findViewById<ImageView>(R.id.iv_color_underline).setPadding(padding, padding, padding, padding)
                requireView().findViewById<ImageView>(R.id.iv_color_underline).setBackgroundResource(R.drawable.color_select)
            }
        }
    }

    private fun applyColor(color: String) {
        val annotationItem: AnnotationItem = viewModel.getAnnotationItem()

        // CHANGE_COLOR_MENU recolours the existing annotation by its id; every other menu type
        // creates a new annotation from the item's position fields and text with the chosen
        // colour.
        if (menuType == BDBePubMenuType.CHANGE_COLOR_MENU ) {
            viewModel.changeAnnotationColor(
                annotationItem.annotationId, color
            )
        } else {
            viewModel.addAnnotation(
                "1",
                annotationItem.type,
                annotationItem.spineId,
                annotationItem.start,
                annotationItem.end,
                annotationItem.startXPath,
                annotationItem.startXPathOffset,
                annotationItem.endXPath,
                annotationItem.endXPathOffset,
                color,
                annotationItem.text,
                "",
                true
            )
        }

        // 현재 열린 fragment 강제로 닫기
        activity?.supportFragmentManager?.popBackStackImmediate()

        // 삼각형 화살표 강제로 삭제
        val activity = activity
        // Only direct children of the content frame are checked, and only views whose tag equals
        // "arrowDown" are removed; if the activity is already gone, nothing is removed.
        if (activity != null) {
            val viewGroup = activity.window
                .decorView
                .findViewById<ViewGroup>(android.R.id.content)

            for (index in viewGroup.indices) {
                val view = viewGroup.getChildAt(index)
                if (view != null && "arrowDown" == view.tag) {
                    viewGroup.removeView(view)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.annotation_highlight_color, null)
    }

    override fun onClick(view: View?) {
        // Taps on any other view return here without touching the annotation; the underline row
        // sends the "UNDERLINE" marker down the same path as a hex colour.
        val color = when (view?.id) {
            R.id.ll_color_y -> "#FBEDB8"
            R.id.ll_color_g -> "#E1EFB8"
            R.id.ll_color_b -> "#B1E7F9"
            R.id.ll_color_p -> "#FBBFBE"
            R.id.ll_color_pp -> "#CEC0E9"
            R.id.ll_color_underline -> "UNDERLINE"
            else -> return
        }
        applyColor(color)
    }
}
