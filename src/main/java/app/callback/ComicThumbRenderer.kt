package app.callback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanbevia.bdbComicEngine.BDBImageController

/**
 * Page thumbnails of the open comic for the note list: the page's image from the engine's memory
 * cache, else decoded from the page's image file, scaled so that its width is about dpi pixels.
 * Null when the page has neither (an archive page not yet loaded, or a page outside the book).
 */
class ComicThumbRenderer(private val controller: BDBImageController) {

    fun LoadThumbBitmap(page: Int, dpi: Int): Bitmap? {
        if (page < 0 || page >= controller.total) return null
        val width = dpi.coerceAtLeast(1)
        controller.getBitmapFromMemCache(page)?.let { bitmap ->
            if (bitmap.width <= width) return bitmap
            val height = (bitmap.height.toLong() * width / bitmap.width).toInt().coerceAtLeast(1)
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
        val file = controller.mSortThumbFileList.getOrNull(page) ?: return null
        if (!file.isFile) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width) sample *= 2
        return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
