/*
 * Builds the binding for the book detail screen, a large layout whose mapped views become fields
 * of the base class and which has no data expressions. The public constructor has mapBindings fill
 * a 92-slot array, finding views by id through BINDING_INDEX. The private constructor casts each
 * slot to its widget type and passes it on, then clears the tags of eight area containers and the
 * root. Binding state is a single dirtyFlags word shared by invalidateAll, hasPendingBindings and
 * executeBindings, each of which reads or writes it under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;

public class BookDetailBinding extends BookDetailBindingBase {

	/**
	 * Id-to-slot table. Its values start at 9, so slots 1 to 8 have no id entry here, and slot 0
	 * is the root. A view added to the layout needs a new value here and a larger slot count
	 * below.
	 */
	public static final SparseIntArray BINDING_INDEX;

	static {
		BINDING_INDEX = new SparseIntArray();
		// Example: R.id.cl_top_area_line maps to 9, so mapBindings puts that view at bindings[9],
		// which the constructor later passes as a plain View.
		BINDING_INDEX.put(R.id.cl_top_area_line, 9);
		BINDING_INDEX.put(R.id.cl_recommend_area_bottom_line, 10);
		BINDING_INDEX.put(R.id.cl_top_area_bottom_line, 11);
		BINDING_INDEX.put(R.id.cl_book_serize_area_bottom_line, 12);
		BINDING_INDEX.put(R.id.ll_book_toc_area_bottom_line, 13);
		BINDING_INDEX.put(R.id.ll_book_auhor_area_bottom_line, 14);
		BINDING_INDEX.put(R.id.ll_publishh_review_area_bottom_line, 15);
		BINDING_INDEX.put(R.id.cl_book_selection_best_area_bottom_line, 16);
		BINDING_INDEX.put(R.id.bottom_btn_line, 17);
		BINDING_INDEX.put(R.id.cl_top_back_share_area, 18);
		BINDING_INDEX.put(R.id.iv_toolbar_back, 19);
		BINDING_INDEX.put(R.id.tv_toolbar_title, 20);
		BINDING_INDEX.put(R.id.iv_share, 21);
		BINDING_INDEX.put(R.id.sv_scroll, 22);
		BINDING_INDEX.put(R.id.iv_cover, 23);
		BINDING_INDEX.put(R.id.cover_type, 24);
		BINDING_INDEX.put(R.id.ll_preview_area, 25);
		BINDING_INDEX.put(R.id.ll_category_area, 26);
		BINDING_INDEX.put(R.id.tv_category_first, 27);
		BINDING_INDEX.put(R.id.line_category_second, 28);
		BINDING_INDEX.put(R.id.tv_category_second, 29);
		BINDING_INDEX.put(R.id.line_category_third, 30);
		BINDING_INDEX.put(R.id.tv_category_third, 31);
		BINDING_INDEX.put(R.id.tv_title, 32);
		BINDING_INDEX.put(R.id.tv_subtitle, 33);
		BINDING_INDEX.put(R.id.tv_author, 34);
		BINDING_INDEX.put(R.id.tv_publisher, 35);
		BINDING_INDEX.put(R.id.view_circle, 36);
		BINDING_INDEX.put(R.id.tv_publishDate, 37);
		BINDING_INDEX.put(R.id.cl_favorite_container, 38);
		BINDING_INDEX.put(R.id.iv_favorite_icon, 39);
		BINDING_INDEX.put(R.id.tv_favorite_text, 40);
		BINDING_INDEX.put(R.id.iv_star, 41);
		BINDING_INDEX.put(R.id.tv_recommend_title, 42);
		BINDING_INDEX.put(R.id.cl_count_container, 43);
		BINDING_INDEX.put(R.id.cl_read_container, 44);
		BINDING_INDEX.put(R.id.iv_count_people, 45);
		BINDING_INDEX.put(R.id.tv_readbook_count, 46);
		BINDING_INDEX.put(R.id.cl_rent_container, 47);
		BINDING_INDEX.put(R.id.cl_rent_icon_container, 48);
		BINDING_INDEX.put(R.id.iv_rent_icon, 49);
		BINDING_INDEX.put(R.id.tv_rent_text, 50);
		BINDING_INDEX.put(R.id.cl_rent_text_container, 51);
		BINDING_INDEX.put(R.id.tv_rent_current, 52);
		BINDING_INDEX.put(R.id.tv_rent_count, 53);
		BINDING_INDEX.put(R.id.tv_rent_possible, 54);
		BINDING_INDEX.put(R.id.cl_book_info_area, 55);
		BINDING_INDEX.put(R.id.cl_left_info_container, 56);
		BINDING_INDEX.put(R.id.tv_second_label, 57);
		BINDING_INDEX.put(R.id.tv_fourth_label, 58);
		BINDING_INDEX.put(R.id.tv_second_data, 59);
		BINDING_INDEX.put(R.id.tv_fourth_data, 60);
		BINDING_INDEX.put(R.id.cl_right_info_container, 61);
		BINDING_INDEX.put(R.id.tv_first_label, 62);
		BINDING_INDEX.put(R.id.tv_third_label, 63);
		BINDING_INDEX.put(R.id.tv_first_data, 64);
		BINDING_INDEX.put(R.id.tv_third_data, 65);
		BINDING_INDEX.put(R.id.btn_report_write, 66);
		BINDING_INDEX.put(R.id.btn_discusstion, 67);
		BINDING_INDEX.put(R.id.tv_book_info_text, 68);
		BINDING_INDEX.put(R.id.iv_book_info_more, 69);
		BINDING_INDEX.put(R.id.tv_book_info, 70);
		BINDING_INDEX.put(R.id.ll_goto_series_list, 71);
		BINDING_INDEX.put(R.id.rv_series_list, 72);
		BINDING_INDEX.put(R.id.tv_toc_text, 73);
		BINDING_INDEX.put(R.id.iv_toc_openclose, 74);
		BINDING_INDEX.put(R.id.tv_toc_list, 75);
		BINDING_INDEX.put(R.id.tv_writer_text, 76);
		BINDING_INDEX.put(R.id.iv_writer_more, 77);
		BINDING_INDEX.put(R.id.tv_writer_info, 78);
		BINDING_INDEX.put(R.id.tv_review_text, 79);
		BINDING_INDEX.put(R.id.iv_review_openclose, 80);
		BINDING_INDEX.put(R.id.tv_publish_review, 81);
		BINDING_INDEX.put(R.id.ll_section_best, 82);
		BINDING_INDEX.put(R.id.tv_popular_title, 83);
		BINDING_INDEX.put(R.id.rv_poppular_list, 84);
		BINDING_INDEX.put(R.id.cl_buy_book_area, 85);
		BINDING_INDEX.put(R.id.iv_aladin, 86);
		BINDING_INDEX.put(R.id.iv_buy_book, 87);
		BINDING_INDEX.put(R.id.iv_gotop, 88);
		BINDING_INDEX.put(R.id.ll_bottom_btn, 89);
		BINDING_INDEX.put(R.id.btn_download, 90);
		BINDING_INDEX.put(R.id.btn_fastRead, 91);
	}

	public BookDetailBinding(DataBindingComponent bindingComponent, View root) {
		// 92 is one past the largest table value, 91; a table value at or beyond the slot count
		// would fall outside the returned array.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 92, null, BINDING_INDEX));
	}

	// the views are mapped before the superclass constructor runs and handed in here
	private BookDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast must match the widget type in the layout. Arguments follow the base
		// constructor's order, so the slot numbers say nothing about position. The 0 means no
		// observable fields are tracked.
		super(bindingComponent, root, 0,
				(View) bindings[17], (Button) bindings[67], (Button) bindings[90], (Button) bindings[91], (Button) bindings[66],
				(ConstraintLayout) bindings[55], (ConstraintLayout) bindings[8], (View) bindings[16], (ConstraintLayout) bindings[4], (View) bindings[12],
				(ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[85],
				(ConstraintLayout) bindings[43], (ConstraintLayout) bindings[38], (ConstraintLayout) bindings[56], (ConstraintLayout) bindings[7],
				(ConstraintLayout) bindings[44], (View) bindings[10], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[47],
				(ConstraintLayout) bindings[48], (ConstraintLayout) bindings[51], (ConstraintLayout) bindings[61], (ConstraintLayout) bindings[1],
				(View) bindings[11], (View) bindings[9], (ConstraintLayout) bindings[18], (ImageView) bindings[24], (ImageView) bindings[86],
				(ImageButton) bindings[69], (ImageView) bindings[87], (ImageView) bindings[45], (ImageView) bindings[23], (ImageView) bindings[39],
				(ImageView) bindings[88], (ImageView) bindings[49], (ImageButton) bindings[80], (ImageView) bindings[21], (ImageView) bindings[41],
				(ImageButton) bindings[74], (ImageView) bindings[19], (ImageButton) bindings[77], (ImageView) bindings[28], (ImageView) bindings[30],
				(View) bindings[14], (View) bindings[13], (LinearLayout) bindings[89], (LinearLayout) bindings[26], (LinearLayout) bindings[71],
				(LinearLayout) bindings[25], (View) bindings[15], (LinearLayout) bindings[82], (RecyclerView) bindings[84], (RecyclerView) bindings[72],
				(NestedScrollView) bindings[22], (TextView) bindings[34], (TextView) bindings[70], (TextView) bindings[68], (TextView) bindings[27],
				(TextView) bindings[29], (TextView) bindings[31], (TextView) bindings[40], (TextView) bindings[64], (TextView) bindings[62],
				(TextView) bindings[60], (TextView) bindings[58], (TextView) bindings[83], (TextView) bindings[37], (TextView) bindings[81],
				(TextView) bindings[35], (TextView) bindings[46], (TextView) bindings[42], (TextView) bindings[53], (TextView) bindings[52],
				(TextView) bindings[54], (TextView) bindings[50], (TextView) bindings[79], (TextView) bindings[59], (TextView) bindings[57],
				(TextView) bindings[33], (TextView) bindings[65], (TextView) bindings[63], (TextView) bindings[32], (TextView) bindings[75],
				(TextView) bindings[73], (TextView) bindings[20], (TextView) bindings[78], (TextView) bindings[76], (View) bindings[36]);
		// The eight area containers keep no tag after mapping, the same as the root two lines
		// below.
		this.clBookSelectionBestArea.setTag(null);
		this.clBookSerizeArea.setTag(null);
		this.clBookTocArea.setTag(null);
		this.clBookWriterArea.setTag(null);
		this.clBookIntroArea.setTag(null);
		this.clPublishReviewArea.setTag(null);
		this.clRecommendArea.setTag(null);
		this.clTopArea.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		// Stores this binding on the root under the data binding id, so looking up the binding
		// from the root view returns this instance.
		root.setTag(R.id.dataBinding, this);

		// Runs last, so the first rebind is requested only after every field has been set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			// A plain assignment rather than a bitwise or, since this binding uses a single flag
			// bit.
			dirtyFlags = 0x1;
		}

		// The base class schedules the rebind; until it runs, hasPendingBindings sees the flag set
		// to 1.
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are registered for observation, so no change notification maps to a flag here.
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reading under the same lock as the writers keeps this check consistent with a
			// concurrent invalidateAll or executeBindings.
			if (dirtyFlags != 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// With no expressions to evaluate, executing the bindings only clears the flag. After
			// that, hasPendingBindings returns false until the next invalidateAll.
			dirtyFlags = 0;
		}
	}

	/**
	 * Starts with all bits set; this initializer runs once the superclass constructor returns, and
	 * the constructor's invalidateAll then lowers it to 1.
	 */
	public long dirtyFlags = 0xffffffffffffffffL;
}
