/*
 * Implements one object that acts as an RxJava Consumer, an RxJava Function and a Realm
 * transaction, so one class can serve as many small callbacks. Two captured values and an integer
 * selector are fixed at construction. accept reads the selector to decide how to cast the captures
 * and the incoming value, while apply and execute ignore it and always read the captures one way.
 * All casts are unchecked, so the selector and capture types must match at the call site or a
 * ClassCastException follows.
 */
package app.ebook.handlers

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import manager.AdManager
import app.bookshelf.list.BookViewHolder
import app.db.tx.ReadBookModel
import app.epub.task.AnnotationViewModel
import app.login.CompanyAdapter
import app.login.CompanyListener
import app.notes2.ApiResult
import app.notes2.NotesViewModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import com.evdator.ebook.R
import com.evdator.ebook.api.CPList
import com.evdator.ebook.api.Companys
import com.evdator.ebook.api.request.ReqUserDeviceCheck
import com.evdator.ebook.db.data.Device
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.login.LoginActivity
import download.BookDownloadItem
import io.realm.Realm
import note.NoteItem
import pdf.PdfViewModel
import theme.ThemeModeMapper

/**
 * Callback shared by several call sites; [switchId] picks the branch that [accept] runs.
 */
class DispatchLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val switchId: Int,
) : Consumer<Any?>, Function<Any?, Any>, Realm.Transaction {

  /** The form Java callers use (R8's constructor with a trailing marker). */
  constructor(capturedA: Any?, capturedB: Any?, switchId: Int, marker: Any?) : this(capturedA, capturedB, switchId)

  /**
   * Builds a device-check request from the status code in capturedA and the name, id and OS of the
   * Device in capturedB. The incoming value must be a String to pass the cast, but only the
   * captures reach setData.
   */
  override fun apply(o: Any): ReqUserDeviceCheck {
    val statusCd = capturedA as String
    val device = capturedB as Device
    val pref = o as String
    val r = ReqUserDeviceCheck()
    r.setData(statusCd, device.deviceName, device.deviceId, device.deviceOS)
    return r
  }

  /**
   * Selectors 0 to 3, 5 and 6 have their own branches. 4 and any other number fall into the else
   * branch, which reads a reading-note list.
   */
  override fun accept(o: Any?) {
    when (switchId) {
      0 -> {
        // Passes the captured error text to the captured function. The incoming value only has to
        // be a Pair.
        val f = capturedA as (String) -> Unit
        val error = capturedB as String
        val responseBody = o as Pair<*, *>
        f.invoke(error)
      }
      1 -> {
        val viewModel = capturedA as AnnotationViewModel
        val item = capturedB as BDBePubAnnotationItem
        val it = o as Pair<*, *>
        val annotationList = it.second as List<*>
        // The annotation is added to allAnnotations before it is posted, so observers find it
        // already in the full list. A fixed message with false follows.
        viewModel.allAnnotations.add(item)
        viewModel.annotations.postValue(item)
        viewModel.toastMessage.postValue(Pair("책갈피가 등록되었습니다. ", false))
      }
      2 -> {
        val contents = capturedB as String
        val locator = capturedA as String
        val unit = o as Pair<*, *>
        // capturedB goes first as contents and capturedA second as locator.
        AdManager.bdbListener.onResult(contents, locator)
      }
      3 -> {
        val viewModel = capturedA as PdfViewModel
        val item = capturedB as NoteItem
        val it = o as Pair<*, *>
        val notes = it.second as List<*>
        // Stores the note and posts a fixed message, then refreshes the notes and their tags in
        // that order.
        viewModel.pdfNotes.add(item)
        viewModel.message.postValue(Pair("책갈피가 등록되었습니다.", false))
        viewModel.refreshNotes()
        viewModel.setPdfNotesTags()
      }
      5 -> {
        val this_ = capturedA as LoginActivity
        val listener = capturedB as CompanyListener
        val companyList = o as CPList
        this_.cpList = companyList
        val list = companyList.companys
        this_.companies = list as ArrayList<Companys>?
        if (this_.companies.isNullOrEmpty()) {
          val companies = this_.companies
          if (companies != null) {
            val e = Companys()
            e.code = null
            e.name = this_.getString(R.string.cp_empty)
            companies.add(e)
          } else {
            val new = ArrayList<Companys>()
            val e = Companys()
            e.code = null
            e.name = this_.getString(R.string.cp_empty)
            new.add(e)
            this_.companies = new
          }
        }
        val companies = this_.companies
        if (companies.isNullOrEmpty()) {
          this_.binding.companyList.visibility = View.GONE
        } else {
          // Builds a fresh adapter from the activity's base context, the companies and the
          // captured listener, then attaches it with a new layout manager and animator.
          this_.binding.companyList.visibility = View.VISIBLE
          val context = this_.baseContext
          val companies = this_.companies!!
          this_.adapter = CompanyAdapter(context, companies, listener)
          this_.binding.companyList.layoutManager = LinearLayoutManager(this_.applicationContext)
          this_.binding.companyList.itemAnimator = DefaultItemAnimator()
          this_.binding.companyList.adapter = this_.adapter

          this_.binding.companyList.adapter?.notifyDataSetChanged()
        }
      }
      6 -> {
        val this_ = capturedA as BookViewHolder
        val myBook = capturedB as MyBook
        val it = o as BookDownloadItem
        // Null when the book has no readBook. Only the finished state uses it.
        val savePath = myBook.readBook?.savepath
        // Picks the icon, or the finished view, for the current download state.
        when (ThemeModeMapper.ordinalOf(it.downloadState)) {
          1 -> {
            this_.downloadType.setImageResource(R.drawable.icon_download_pause)
          }
          3 -> {
            // Passes true and the save path so the holder shows the finished view. States other
            // than 1, 3 and 4 leave the icon unchanged.
            this_.bindDownloadIcon(true, savePath)
          }
          4 -> {
            this_.downloadType.setImageResource(R.drawable.icon_download)
          }
          else -> {}
        }
      }
      else -> {
        val this_notes = capturedA as (Any?) -> Unit
        val this_readingNotes = capturedB as NotesViewModel
        val it = o as HomeAPI.ReadingNoteBookList
        // A null total takes the EmptyError path and leaves list untouched. Otherwise the books
        // are stored before the count is sent; a total of 12 gives CountSuccess(12).
        it.total?.toInt()?.let { count ->
          this_readingNotes.list = it.books
          this_notes(ApiResult.ApiError.CountSuccess(count))
        } ?: this_notes(ApiResult.ApiError.EmptyError)
      }
    }
  }


  /** Replaces each new book with its stored copy, updated from the new data, before saving. */
  override fun execute(realm: Realm) {
    val currentList = capturedA as ReadBookModel
    val newBookList = capturedB as MutableList<ReadBook>
    // Stored books are loaded once, then searched linearly by bookcode for each new book.
    val dbList = currentList.getAllBooks()
    newBookList.forEachIndexed { i, item ->
      val find = dbList?.find { it.bookcode == item.bookcode }
      // A stored match is updated in place and swapped into the list, so the stored object is what
      // gets saved. Books without a match are saved as given.
      val newItem = find?.apply { update(item) }
      if (newItem != null) {
        newBookList[i] = newItem
      }
    }
    realm.insertOrUpdate(newBookList)
  }

}
