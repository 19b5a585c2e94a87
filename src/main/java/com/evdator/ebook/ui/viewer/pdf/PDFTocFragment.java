/*
 * Table-of-contents screen for the PDF viewer. onCreate fetches the activity-scoped PdfViewModel
 * that the style sheet also uses. onViewCreated binds every view, loads the cover with Glide, and
 * fills title, author and publisher from bookInfo. It then shows either an empty-state message or
 * a TocAdapter list positioned from the current page. A ScrollControlView scrolls the list by
 * thirds or to either end. Chapter taps come back through onItemClicked, which moves the document
 * to that chapter's page and pops this screen off the navigation stack.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.click.BookActionListener;
import com.bumptech.glide.RequestBuilder;
import app.click.ViewerEvent;

import app.dialog.AppUtils;

import app.listeners.BaseViewerViewModel;
import app.listeners.TocData;

import kotlin.Lazy;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.evdator.ebook.ui.viewer.epub.toc.EpubTocFragment;
import com.bumptech.glide.RequestManager;

import decoration.TocItemDecoration;

import kotlin.jvm.internal.Intrinsics;

import app.download.ConsumeTouchListener;

import com.bumptech.glide.Glide;

import viewmodel.PdfViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the BookActionListener handed to the TocAdapter, which is how list taps reach
 * onItemClicked.
 */
public final class PDFTocFragment extends Fragment implements BookActionListener {
    public static final int defaultPage = 0;
    /**
     * The view fields below stay null until onViewCreated binds them. A read before that throws an
     * UninitializedPropertyAccessException naming the layout id.
     */
    public ImageView backButton;
    public ConstraintLayout coverArea;
    public ImageView coverImageView;
    public ConstraintLayout emptyView;
    public TextView emptyMessageView;
    /**
     * Set once in onCreate and read throughout; it is not cleared when the view is destroyed.
     */
    public PdfViewModel pdfViewModel;
    public RecyclerView recyclerView;
    public ScrollControlView scrollControlView;
    public TextView titleView;
    public ConstraintLayout tocArea;
    public TextView authorView;
    public TextView publisherView;
    public TextView toolbarTitleView;
    public View toolbarLine;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Holds one decoration, built by ItemDecorationFactory on first use. Because onViewCreated
     * always gets this same object back, it can remove the decoration before adding it.
     */
    public final Lazy decorationLazy = AppUtils.lazy(ItemDecorationFactory.INSTANCE);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_pdf_toc, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoping to the activity gives the PdfViewModel instance held in the activity's store,
        // which is where bookInfo, tocList and currentPage are read from below.
        FragmentActivity activity = requireActivity();
        // onViewCreated and onItemClick both need pdfViewModel to be set. Every read that finds it null ends
        // in throw null, which raises a NullPointerException.
        ViewModel a2 = new ViewModelProvider(activity).get(PdfViewModel.class);
        Intrinsics.checkNotNullExpressionValue(a2, "of(requireActivity()).ge…PdfViewModel::class.java)");
        this.pdfViewModel = (PdfViewModel) a2;
    }

    /**
     * The bound view fields are not reset here, so until the next onViewCreated they still refer
     * to the destroyed layout's views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Runs in three stages: it binds all views by id, fills the header (cover, text, toolbar),
     * then chooses between the empty state and the list and attaches the scroll controls. Each
     * field is checked before use, and the nested else branches below exist only to throw, naming
     * the missing id.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        List<TocData.Item> list;
        Number number;
        Intrinsics.checkNotNullParameter(view, "view");
        // Every id must exist in fragment_pdf_toc, because checkNotNullExpressionValue throws at
        // once if findViewById returns null.
        View findViewById = view.findViewById(R.id.iv_meta_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_meta_cover)");
        this.coverImageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_title)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_author);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_author)");
        this.authorView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_publisher);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tv_publisher)");
        this.publisherView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_toolbar_title);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tv_toolbar_title)");
        this.toolbarTitleView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.v_toolbar_line);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.v_toolbar_line)");
        this.toolbarLine = findViewById6;
        View findViewById7 = view.findViewById(R.id.iv_toolbar_back);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.iv_toolbar_back)");
        this.backButton = (ImageView) findViewById7;
        View findViewById8 = view.findViewById(R.id.pdf_toc_area);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.pdf_toc_area)");
        this.tocArea = (ConstraintLayout) findViewById8;
        View findViewById9 = view.findViewById(R.id.image_empty_view);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.image_empty_view)");
        this.emptyView = (ConstraintLayout) findViewById9;
        View findViewById10 = view.findViewById(R.id.tv_empty_msg);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.tv_empty_msg)");
        this.emptyMessageView = (TextView) findViewById10;
        View findViewById11 = view.findViewById(R.id.cl_cover_area);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.cl_cover_area)");
        this.coverArea = (ConstraintLayout) findViewById11;
        View findViewById12 = view.findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.recycler_view)");
        this.recyclerView = (RecyclerView) findViewById12;
        View findViewById13 = view.findViewById(R.id.scrollControlView);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.scrollControlView)");
        this.scrollControlView = (ScrollControlView) findViewById13;
        // Clearing first cancels any earlier Glide request on this ImageView, so a late result
        // from it cannot overwrite the new cover.
        RequestManager requestManager = Glide.with(this);
        ImageView coverImage = this.coverImageView;
        if (coverImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iv_meta_cover");
            throw null;
        }
        requestManager.clear(coverImage);
        RequestManager imageRequests = Glide.with(this);
        BaseViewerViewModel viewModel = this.pdfViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
            throw null;
        }
        // Glide loads coverUrl asynchronously, and img_no_image is shown while the load is
        // pending.
        RequestBuilder<Drawable> v2 = imageRequests.load(viewModel.bookInfo.coverUrl);
        v2.placeholder(R.drawable.img_no_image);
        ImageView imageView = this.coverImageView;
        if (imageView != null) {
            v2.into(imageView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("iv_meta_cover");
            throw null;
        }
        // Title, author and publisher are copied straight from the view model's bookInfo at view
        // creation; later changes to bookInfo are not shown until the view is recreated.
        TextView textView2 = this.titleView;
        if (textView2 != null) {
            BaseViewerViewModel viewModel2 = this.pdfViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                throw null;
            }
            textView2.setText(viewModel2.bookInfo.title);
            TextView textView3 = this.authorView;
            if (textView3 != null) {
                BaseViewerViewModel viewModel3 = this.pdfViewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                    throw null;
                }
                textView3.setText(viewModel3.bookInfo.author);
                TextView textView4 = this.publisherView;
                if (textView4 != null) {
                    BaseViewerViewModel viewModel4 = this.pdfViewModel;
                    if (viewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                        throw null;
                    }
                    textView4.setText(viewModel4.bookInfo.publisher);
                    TextView textView5 = this.toolbarTitleView;
                    if (textView5 != null) {
                        // The toolbar title comes from the toc string resource, and the divider
                        // under it is hidden with GONE.
                        textView5.setText(getString(R.string.toc));
                        View view2 = this.toolbarLine;
                        if (view2 != null) {
                            view2.setVisibility(8);
                            ImageView imageView2 = this.backButton;
                            if (imageView2 != null) {
                                imageView2.setOnClickListener(new ActionClickListener(this, 27));
                                ConstraintLayout constraintLayout = this.tocArea;
                                if (constraintLayout != null) {
                                    constraintLayout.setOnTouchListener(ConsumeTouchListener.INSTANCE);
                                    PdfViewModel viewModel5 = this.pdfViewModel;
                                    if (viewModel5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                                        throw null;
                                    }
                                    // tocList is read once into a local here, and the same list
                                    // object is handed to the adapter below.
                                    list = viewModel5.tocList;
                                    // A null list and an empty list both lead to the empty state.
                                    // The empty view and its message show, and the cover area and
                                    // list are hidden with GONE (8), so the list gets no adapter
                                    // on this view.
                                    if (list == null || list.isEmpty()) {
                                        ConstraintLayout constraintLayout2 = this.emptyView;
                                        if (constraintLayout2 != null) {
                                            constraintLayout2.setVisibility(0);
                                            TextView textView6 = this.emptyMessageView;
                                            if (textView6 != null) {
                                                textView6.setText("목차가 없는 책입니다.");
                                                ConstraintLayout constraintLayout3 = this.coverArea;
                                                if (constraintLayout3 != null) {
                                                    constraintLayout3.setVisibility(8);
                                                    RecyclerView recyclerView = this.recyclerView;
                                                    if (recyclerView != null) {
                                                        recyclerView.setVisibility(8);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("cl_cover_area");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tv_empty_msg");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("image_empty_view");
                                            throw null;
                                        }
                                    } else {
                                        // A non-empty list reverses that: the empty view is GONE
                                        // and the cover area and list are VISIBLE (0).
                                        ConstraintLayout constraintLayout4 = this.emptyView;
                                        if (constraintLayout4 != null) {
                                            constraintLayout4.setVisibility(8);
                                            ConstraintLayout constraintLayout5 = this.coverArea;
                                            if (constraintLayout5 != null) {
                                                constraintLayout5.setVisibility(0);
                                                RecyclerView recyclerView2 = this.recyclerView;
                                                if (recyclerView2 != null) {
                                                    recyclerView2.setVisibility(0);
                                                    PdfViewModel viewModel6 = this.pdfViewModel;
                                                    if (viewModel6 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                                                        throw null;
                                                    }
                                                    // currentPage falls back to 1 when it has no value
                                                    // yet, so the lookup below always gets a number. For
                                                    // example, a currentPage of 12 passes 12 to
                                                    // findTocPosition, while an unset page passes 1.
                                                    if (viewModel6.currentPage.getValue() != null) {
                                                        PdfViewModel viewModel7 = this.pdfViewModel;
                                                        if (viewModel7 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                                                            throw null;
                                                        }
                                                        Object d = viewModel7.currentPage.getValue();
                                                        Intrinsics.checkNotNull(d);
                                                        number = (Integer) d;
                                                    } else {
                                                        number = 1;
                                                    }
                                                    Intrinsics.checkNotNullExpressionValue(number, "if(pdfViewModel.currentP…  1\n                    }");
                                                    int intValue = number.intValue();
                                                    RecyclerView recyclerView3 = this.recyclerView;
                                                    if (recyclerView3 != null) {
                                                        // A new LinearLayoutManager is created here because
                                                        // each created view has its own RecyclerView.
                                                        recyclerView3.setLayoutManager(new LinearLayoutManager(recyclerView3.getContext()));
                                                        PdfViewModel viewModel8 = this.pdfViewModel;
                                                        if (viewModel8 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                                                            throw null;
                                                        }
                                                        // Without a loaded document, findTocPosition is
                                                        // skipped and position 0 is passed to the adapter.
                                                        int position = viewModel8.document != null ? viewModel8.findTocPosition(intValue) : 0;
                                                        // The EPUB TocAdapter is reused for the PDF entries.
                                                        // This fragment is passed as its BookActionListener,
                                                        // so taps arrive in onItemClicked.
                                                        recyclerView3.setAdapter(new EpubTocFragment.TocAdapter(list, position, this));
                                                        // Removing the same decoration object before adding
                                                        // it keeps at most one copy, even if this code runs
                                                        // again on the same RecyclerView.
                                                        recyclerView3.removeItemDecoration((TocItemDecoration) this.decorationLazy.getValue());
                                                        recyclerView3.addItemDecoration((TocItemDecoration) this.decorationLazy.getValue());
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("cl_cover_area");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("image_empty_view");
                                            throw null;
                                        }
                                    }
                                    // The scroll controls are attached in both branches. In the
                                    // empty state the hidden list has no adapter, so onBottomMost
                                    // returns without scrolling.
                                    ScrollControlView scrollControlView = this.scrollControlView;
                                    if (scrollControlView != null) {
                                        scrollControlView.setListener(new ScrollControlView.ScrollControlListener() {
                                            @Override
                                            public void onBottom() {
                                                RecyclerView recyclerView4 = PDFTocFragment.this.recyclerView;
                                                if (recyclerView4 != null) {
                                                    RecyclerView recyclerView5 = recyclerView4;
                                                    recyclerView5.scrollBy(0, recyclerView5.getHeight() / 3);
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                                                throw null;
                                            }

                                            @Override
                                            public void onTop() {
                                                RecyclerView recyclerView4 = PDFTocFragment.this.recyclerView;
                                                if (recyclerView4 != null) {
                                                    RecyclerView recyclerView5 = recyclerView4;
                                                    recyclerView5.scrollBy(0, -recyclerView5.getHeight() / 3);
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                                                throw null;
                                            }

                                            @Override
                                            public void onBottomMost() {
                                                RecyclerView recyclerView4 = PDFTocFragment.this.recyclerView;
                                                if (recyclerView4 != null) {
                                                    RecyclerView.Adapter adapter = recyclerView4.getAdapter();
                                                    if (adapter != null) {
                                                        int itemCount = adapter.getItemCount();
                                                        RecyclerView recyclerView5 = PDFTocFragment.this.recyclerView;
                                                        if (recyclerView5 != null) {
                                                            recyclerView5.scrollToPosition(itemCount - 1);
                                                            return;
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                                                            throw null;
                                                        }
                                                    } else {
                                                        return;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                                                    throw null;
                                                }
                                            }

                                            @Override
                                            public void onTopMost() {
                                                RecyclerView recyclerView4 = PDFTocFragment.this.recyclerView;
                                                if (recyclerView4 != null) {
                                                    recyclerView4.scrollToPosition(0);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                                                    throw null;
                                                }
                                            }
                                        });
                                        // The normal end of setup; every other path out of this
                                        // method is one of the throws.
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("scrollControlView");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("pdf_toc_area");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("iv_toolbar_back");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("v_toolbar_line");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_title");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tv_publisher");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tv_author");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tv_title");
            throw null;
        }
    }

    /**
     * Only ChapterEvent is handled; other ViewerEvent types and a null chapter are ignored. Both
     * the page move and the back-stack pop need a loaded document, so without one a tap does
     * nothing and this screen stays open.
     */
    @Override
    public void onItemClicked(ViewerEvent viewerEvent) {
        Intrinsics.checkNotNullParameter(viewerEvent, "clicked");
        if (viewerEvent instanceof ViewerEvent.ChapterEvent) {
            TocData.Item chapter = ((ViewerEvent.ChapterEvent) viewerEvent).chapter;
            if (chapter == null) {
                return;
            }
            PdfViewModel viewModel = this.pdfViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdfViewModel");
                throw null;
            }
            if (viewModel.document != null) {
                // chapter.page is one more than the index moveToPage receives: a chapter at page 5
                // moves to index 4.
                viewModel.moveToPage(chapter.page - 1, true);
                // The pop comes after the move request, so the page change is already on the
                // shared view model when this screen leaves.
                NavHostFragment.findNavController(this).popBackStack();
            }
        }
    }
}
