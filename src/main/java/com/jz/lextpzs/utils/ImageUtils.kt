package com.jz.lextpzs.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/** Decoding, compressing and saving the pictures of the compress tool. */
object ImageUtils {

    /** Decodes the image at [uri], sampled down by powers of two until it fits the screen. */
    @JvmStatic
    fun getAutoZoomImage(context: Context, uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val metrics = context.resources.displayMetrics
        var sampleSize = 1
        while (bounds.outWidth / sampleSize > metrics.widthPixels || bounds.outHeight / sampleSize > metrics.heightPixels) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** Writes the image at [uri] as a JPEG of [quality] under the default directory; returns its path. */
    @JvmStatic
    fun compressImage(context: Context, uri: Uri, quality: Int): String? {
        val bitmap = getAutoZoomImage(context, uri) ?: return null
        val file = File(StorageUtils.getDefaultDir(), "compress_${System.currentTimeMillis()}.jpg")
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return file.absolutePath
    }

    /** Inserts [bitmap] into the MediaStore's images as a JPEG. */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
