package app.ui

import ui.purchase.reading.ReadBookBaseViewModel

/**
 * The reading-list view model shared by the shelf screen's fragments (the list and its filter
 * panel): the reading list, its view type, sort type and file type, all from ReadBookBaseViewModel.
 */
class ReadBookViewModel : ReadBookBaseViewModel()
