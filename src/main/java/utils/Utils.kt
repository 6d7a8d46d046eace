@file:JvmName("Utils")

package utils

import android.content.Context
import android.content.SharedPreferences

/** Stores [value] under [key] with the putter of its type (null removes the key), then applies. */
fun SharedPreferences.put(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        null -> editor.remove(key)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is String -> editor.putString(key, value)
        else -> throw IllegalArgumentException("Unsupported preference type: " + value.javaClass.name)
    }
    editor.apply()
}

/** Converts density-independent pixels to pixels for the screen of [context]. */
fun dpToPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
