/*
 * InitProcessCoroutine posts the book's title, author and cover to the view model's live data,
 * then decides whether to load the audio source. With no current book code, it loads only when the
 * path is non-empty. When the current code equals this book's code, it does nothing more. When the
 * code differs and the path is non-empty, it reloads the reader state before loading the new
 * source.
 */
package app.ebook.handlers

class InitProcessCoroutine(val viewModel: AudioSettingViewModel) {
    suspend fun run() {
        val bookInfo = this.viewModel.bookInfo
        viewModel.titleData.postValue(bookInfo.title)
        viewModel.authorData.postValue(bookInfo.author)
        viewModel.coverData.postValue(bookInfo.coverUrl)
        val audioBookInfo = viewModel.readerState.currentBook
        val currentCode = audioBookInfo?.bookCode
        if (currentCode == null) {
            if (this.viewModel.bookInfo.path.length <= 0) {
                return
            }
            this.viewModel.loadAudioSource(this.viewModel.bookInfo.path, this.viewModel.bookInfo)
            return
        }
        val s = audioBookInfo?.bookCode
        val s2 = this.viewModel.bookInfo.bookCode
        if (s == s2) {
            return
        }
        if (this.viewModel.bookInfo.path.length <= 0) {
            return
        }
        val readerState = this.viewModel.readerState
        // The reader state is reloaded only when switching from another book, before its source is
        // loaded.
        readerState.load()
        this.viewModel.loadAudioSource(this.viewModel.bookInfo.path, this.viewModel.bookInfo)
    }
}
