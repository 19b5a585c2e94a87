package com.evdator.ebook.databinding

/** The comic page binding under the name ComicMainFragment imports; see app.binding.ComicMainBinding. */
typealias ComicMainBinding = app.binding.ComicMainBinding
