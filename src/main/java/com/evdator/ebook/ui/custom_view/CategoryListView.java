/*
 * Category strip that lists categories in a RecyclerView and, on phones, can expand. The more
 * button toggles the open state once a listener is set. setOpen stores the state and picks the
 * layout manager, padding and the list's end constraint. On closing it submits the listener's
 * categories at once; on opening it hands them to a CategoryLayoutListener on the button's next
 * global layout. Configuration changes replay setOpen with the stored state.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category3.CategoryAdapter;

import app.category2.CategoryLayoutListener;
import app.category2.CategorySelectAction;

import app.util.DeviceInfo;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Category;

import java.util.List;

public final class CategoryListView extends ConstraintLayout {

    /**
     * The adapter is built before inflation; its selection action is given this view.
     */
    public final CategoryAdapter adapter;
    public RecyclerView rvCategory;
    public ImageButton btnCategoryMore;
    public View aphaView;
    public ConstraintLayout container;
    public TextView tvCategoryName;
    /** rvCategory, btnCategoryMore and tvCategoryName under the names CategoryLayoutListener uses. */
    public RecyclerView recyclerView;
    public ImageButton moreButton;
    public TextView categoryNameView;

    /**
     * This stays null until setOpen runs, and the more button treats null as closed.
     */
    public Boolean isOpen;
    public CategoryListener listener;

    public CategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        adapter = new CategoryAdapter(new CategorySelectAction(this));
        inflate(context, R.layout.category_list_view, this);

        rvCategory = this.findViewById(R.id.rv_category);
        btnCategoryMore = this.findViewById(R.id.btn_category_more);
        aphaView = this.findViewById(R.id.apha_view);
        container = this.findViewById(R.id.category_list_container);
        tvCategoryName = this.findViewById(R.id.tv_category_name);
        recyclerView = rvCategory;
        moreButton = btnCategoryMore;
        categoryNameView = tvCategoryName;

        // Tablets hide the dim overlay and the more button, so they have no control here to toggle
        // the open state.
        if (DeviceInfo.isTablet(context)) {
            aphaView.setVisibility(View.GONE);
            btnCategoryMore.setVisibility(View.GONE);
        } else {
            aphaView.setVisibility(View.VISIBLE);
            btnCategoryMore.setVisibility(View.VISIBLE);
        }

        btnCategoryMore.setOnClickListener(v -> {
            if (this.listener != null) {
                // The first click, with isOpen still null, opens the strip.
                setOpen(!Boolean.TRUE.equals(isOpen));
            }
        });

        rvCategory.setAdapter(adapter);
    }

    // copies the container's current constraints, then links the list's start to the given view side
    public final void updateConstraints(int barrierId, int barrierDirection) {
        // ConstraintSet and Barrier in this method are this class's nested types, which shadow the
        // androidx imports.
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout v = container;

        int childCount = v.getChildCount();
        // Clearing first means only the container's current children are recorded.
        set.a.clear();
        for (int i = 0; i < childCount; i++) {
            View child = v.getChildAt(i);
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            int childId = child.getId();
            // -1 is View.NO_ID. A child without an id can't be keyed, so the copy fails outright.
            if (childId == -1) {
                throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            if (!set.a.containsKey(childId)) {
                set.a.put(childId, new ConstraintSet.Constraint());
            }
            ConstraintSet.Constraint constraint = set.a.get(childId);
            // b records the child's endToStart and endToEnd from its layout params; the lines
            // after it record visibility, alpha, rotation, scale and translation.
            constraint.b(childId, param);
            constraint.J = child.getVisibility();
            constraint.U = child.getAlpha();
            constraint.X = child.getRotation();
            constraint.Y = child.getRotationX();
            constraint.Z = child.getRotationY();
            constraint.a0 = child.getScaleX();
            constraint.b0 = child.getScaleY();
            float pivotX = child.getPivotX();
            float pivotY = child.getPivotY();
            // The pivot is recorded only when either coordinate is non-zero.
            if (pivotX != 0.0f || pivotY != 0.0f) {
                constraint.c0 = pivotX;
                constraint.d0 = pivotY;
            }
            constraint.e0 = child.getTranslationX();
            constraint.f0 = child.getTranslationY();
            constraint.g0 = child.getTranslationZ();
            if (constraint.V) {
                constraint.W = child.getElevation();
            }
            // Only children of the nested Barrier type add their gone-widget flag, referenced ids
            // and barrier type.
            if (child instanceof Barrier) {
                Barrier barrier = (Barrier) child;
                constraint.r0 = barrier.m.m0;
                constraint.u0 = barrier.getReferencedIds();
                constraint.s0 = barrier.getType();
            }
        }

        // The list gets an entry even if it was not found among the container's children.
        int id = rvCategory.getId();
        if (!set.a.containsKey(id)) {
            set.a.put(id, new ConstraintSet.Constraint());
        }
        ConstraintSet.Constraint constraint = set.a.get(id);
        // END makes t the anchor (end to the target's end), and START makes s the anchor (end to
        // the target's start). The other field is set to UNSET so a() sees only one. Example:
        // updateConstraints(0, END) gives t = 0, which a() turns into end-to-end with id 0,
        // ConstraintSet.PARENT_ID, the container itself.
        switch (barrierDirection) {
            case ConstraintSet.END:
                constraint.t = barrierId;
                constraint.s = ConstraintSet.UNSET;
                break;
            case ConstraintSet.START:
                constraint.s = barrierId;
                constraint.t = ConstraintSet.UNSET;
                break;
            default:
                // Any other side is rejected, and e supplies its name for the message.
                throw new IllegalArgumentException("right to " + set.e(barrierDirection) + " undefined");
        }

        // a() re-clones the live layout, sets each recorded id's end from t, else s, else clears
        // it, then applies the result.
        set.a(v);
        v.setConstraintSet(null);
    }

    public final void setOpen(Boolean open) {
        isOpen = open;
        // A null state only updates the field; the button, layout and list stay as they are.
        if (open != null) {
            boolean opened = open;
            btnCategoryMore.setSelected(opened);
            setLayoutManager(opened);

            if (listener != null) {
                List<Category> categories = listener.getCategories();
                // A null list from the listener leaves the adapter untouched.
                if (categories != null) {
                    // Opening defers the list to CategoryLayoutListener on the button's view tree;
                    // closing submits it to the adapter at once.
                    if (Boolean.TRUE.equals(isOpen)) {
                        btnCategoryMore.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryLayoutListener(categories, this));
                    } else {
                        adapter.submitList(categories, null);
                    }
                }
            }
        }
    }


    public final void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    /** setListener under the name the screens use: their view model is the listener. */
    public final void setViewModel(CategoryListener listener) {
        setListener(listener);
    }

    private final void setLayoutManager(boolean open) {
        // Tablets always get a horizontal list that ends at the container's end, open or not, with
        // padding on both sides.
        if (DeviceInfo.isTablet(getContext())) {
            rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            rvCategory.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.category_item_padding_horizontal),
                    0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.category_item_padding_horizontal),
                    getContext().getResources().getDimensionPixelSize(R.dimen.category_rv_close_padding)
            );
            updateConstraints(0, ConstraintSet.END);
        } else if (open) {
            // Open phones wrap categories into rows with the flexbox manager, hide the overlay and
            // stretch the list to the container's end.
            rvCategory.setLayoutManager(new SafeFlexboxLayoutManager(getContext()));
            aphaView.setVisibility(View.GONE);
            rvCategory.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.category_rv_open_padding));
            updateConstraints(0, ConstraintSet.END);
        } else {
            // Closed phones scroll one row horizontally, show the overlay and end the list at the
            // start of the more button.
            rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            aphaView.setVisibility(View.VISIBLE);
            rvCategory.setPadding(0, 0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.category_item_padding_horizontal),
                    getContext().getResources().getDimensionPixelSize(R.dimen.category_rv_close_padding)
            );
            updateConstraints(btnCategoryMore.getId(), ConstraintSet.START);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored state so the layout manager, padding and constraints follow the new
        // configuration; with isOpen null, nothing changes.
        setOpen(isOpen);
    }

    /**
     * Supplies the list that setOpen shows. Setting a listener is also what lets the more button
     * toggle.
     */
    public interface CategoryListener {
        List<Category> getCategories();

        void onCategorySelected(Category category);
    }

    /**
     * updateConstraints is ConstraintSet.clone(container), connect(rvCategory, END, barrierId,
     * barrierDirection) and applyTo(container) written out through the library's internal members
     * (a = the constraints by view id, Constraint.b = fill from layout params, s/t = end-to-start
     * and end-to-end, e = side name, a(layout) = apply). This class gives those members, under
     * the names used there, and does the work through androidx's ConstraintSet.
     */
    public static final class ConstraintSet {
        public static final int UNSET = androidx.constraintlayout.widget.ConstraintSet.UNSET;
        public static final int START = androidx.constraintlayout.widget.ConstraintSet.START;
        public static final int END = androidx.constraintlayout.widget.ConstraintSet.END;

        /**
         * Constraints keyed by view id: updateConstraints fills this map and a() reads it.
         */
        public final java.util.HashMap<Integer, Constraint> a = new java.util.HashMap<>();

        /** The side's name, for the error of an unknown side. */
        public String e(int side) {
            // Example: e(START) returns "start", and an unknown value gives "undefined".
            switch (side) {
                case androidx.constraintlayout.widget.ConstraintSet.LEFT: return "left";
                case androidx.constraintlayout.widget.ConstraintSet.RIGHT: return "right";
                case androidx.constraintlayout.widget.ConstraintSet.TOP: return "top";
                case androidx.constraintlayout.widget.ConstraintSet.BOTTOM: return "bottom";
                case androidx.constraintlayout.widget.ConstraintSet.BASELINE: return "baseline";
                case START: return "start";
                case END: return "end";
                default: return "undefined";
            }
        }

        /** Applies the end constraints held here to the layout's children (applyTo). */
        public void a(ConstraintLayout layout) {
            androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
            // Cloning the live layout first keeps every constraint other than END as it is now.
            set.clone(layout);
            for (java.util.Map.Entry<Integer, Constraint> entry : a.entrySet()) {
                int id = entry.getKey();
                Constraint constraint = entry.getValue();
                if (constraint.t != UNSET) {
                    set.connect(id, END, constraint.t, END);
                } else if (constraint.s != UNSET) {
                    set.connect(id, END, constraint.s, START);
                } else {
                    // A recorded child with neither anchor loses its end constraint.
                    set.clear(id, END);
                }
            }
            set.applyTo(layout);
        }

        /** One child's constraint: its end anchors (s, t) and what clone reads of it. */
        public static final class Constraint {
            /**
             * These default to UNSET, so an entry created without b counts as having no end
             * anchor.
             */
            public int s = UNSET;
            public int t = UNSET;
            public int J;
            public float U;
            public float X;
            public float Y;
            public float Z;
            public float a0;
            public float b0;
            public float c0;
            public float d0;
            public float e0;
            public float f0;
            public float g0;
            public boolean V;
            public float W;
            public boolean r0;
            public int s0;
            public int[] u0;

            /** Takes the end anchors from the child's layout params. */
            public void b(int viewId, ConstraintLayout.LayoutParams params) {
                // Layout params hold UNSET (-1) for a missing anchor, which a() then treats as
                // none.
                this.s = params.endToStart;
                this.t = params.endToEnd;
            }
        }
    }

    /**
     * The barrier type updateConstraints tests for; m.m0 is whether the barrier lets gone
     * widgets count (the library's internal names).
     */
    public static class Barrier extends androidx.constraintlayout.widget.Barrier {
        public final Widget m = new Widget();

        public Barrier(Context context) {
            super(context);
        }

        public final class Widget {
            /**
             * The value is captured when the Barrier is constructed.
             */
            public boolean m0 = getAllowsGoneWidget();
        }
    }

}
