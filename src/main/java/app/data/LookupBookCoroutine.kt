package app.data

import app.registry.ServiceRegistry
import com.evdator.ebook.db.data.Book

// Bridge: call from Dispatchers.IO context
suspend fun lookupBookCoroutine(path: String): Book? = ServiceRegistry.bookRepo.findBook(path)
