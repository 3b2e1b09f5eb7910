/*
 * Copies the entries of a Preferences into a new MutablePreferences, lets the transform edit that
 * copy in place and returns it, so the source map stays unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun preferencesCopyCoroutine(
    from: Preferences,
    transform: suspend (MutablePreferences) -> Unit
): Preferences{
    val mutablePrefs =
        MutablePreferences(from.asMap().toMutableMap(), false)
    transform(mutablePrefs)
    return mutablePrefs
}
