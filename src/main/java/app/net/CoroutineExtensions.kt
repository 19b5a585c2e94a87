package app.net

import kotlinx.coroutines.yield

// Yields to the dispatcher once, then throws the given exception.
suspend fun yieldAndThrow(exception: Exception) {
    // If the coroutine is already cancelled, yield throws CancellationException instead of the
    // given exception.
    yield()
    throw exception
}
