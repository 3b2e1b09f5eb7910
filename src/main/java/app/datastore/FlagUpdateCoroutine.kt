@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun flagUpdateCoroutine(
    from: Preferences,
    transform: suspend (Preferences)->Preferences
): Preferences{
    // transform must return a MutablePreferences, otherwise the cast below throws
    // ClassCastException.
    val result = transform(from)
    // the preferences handed back must not be changed any more
    (result as MutablePreferences).freeze()
    return result
}
