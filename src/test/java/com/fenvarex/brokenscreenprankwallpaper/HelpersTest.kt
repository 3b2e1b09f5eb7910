/*
 * Robolectric tests for small compat and datastore helpers, all run against one application
 * object. ResourcesCompat is checked for a colour-state-list cache that returns one object per
 * theme, for plain colour lookup, and for the 0 or -1 result of a permission check. ReceiverCompat
 * is checked for which broadcast permission a registered receiver ends up with. The datastore
 * helpers are checked for returning an edited copy or a frozen result while the given preferences
 * stay unchanged.
 */
package com.fenvarex.brokenscreenprankwallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import app.compat.ReceiverCompat
import app.compat.ResourcesCompat
import app.datastore.flagUpdateCoroutine
import app.datastore.preferencesCopyCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.ColorStateListCache

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Package name plus a fixed suffix; the receiver test expects exactly this string as the
     * permission of a receiver registered with flag 4 and no permission of its own.
     */
    private val perm = app.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"

    // Cached list for the same theme, a new one after a theme change; the colour int itself.
    @Test
    fun colorStateListCacheAndColor() {
        // The cache is a shared static map that earlier tests may have filled; clearing it makes
        // the first lookup build a new list.
        ColorStateListCache.cache.clear()
        val id = android.R.color.primary_text_light
        val first = ResourcesCompat.getColorStateList(app, id)
        assertSame(first, ResourcesCompat.getColorStateList(app, id))
        app.theme.applyStyle(android.R.style.Theme_Material, true)
        val fresh = ResourcesCompat.getColorStateList(app, id)
        assertNotSame(first, fresh)
        assertEquals(first.defaultColor, fresh.defaultColor)
        // A hex literal above Int.MAX_VALUE is a Long in Kotlin, so toInt wraps 0xffcc0000 to
        // -3407872, the signed form the lookup returns.
        assertEquals(0xffcc0000.toInt(), ResourcesCompat.getColor(app, android.R.color.holo_red_dark))
    }

    @Test
    fun checkSelfPermissionFollowsGrant() {
        shadowOf(app).grantPermissions(perm)
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; the result follows
        // the shadow's grant list, which the next call flips.
        assertEquals(0, ResourcesCompat.checkSelfPermission(app, perm))
        shadowOf(app).denyPermissions(perm)
        assertEquals(-1, ResourcesCompat.checkSelfPermission(app, perm))
        assertThrows(NullPointerException::class.java) { ResourcesCompat.checkSelfPermission(app, null) }
    }

    // Flag 4 without a permission uses the app's own one (or throws); otherwise the given one.
    @Test
    fun registerReceiverPermission() {
        val r = object : BroadcastReceiver() { override fun onReceive(c: Context, i: Intent) {} }
        shadowOf(app).grantPermissions(perm)
        ReceiverCompat.registerReceiver(app, r, IntentFilter("a"), null, null, 4)
        ReceiverCompat.registerReceiver(app, r, IntentFilter("b"), "p", null, 2)
        // Receivers are listed in registration order: the app's own permission for the flag-4
        // call, then the given p for the flag-2 call.
        assertEquals(listOf(perm, "p"), shadowOf(app).registeredReceivers.map { it.broadcastPermission })
        shadowOf(app).denyPermissions(perm)
        val e = assertThrows(RuntimeException::class.java) {
            ReceiverCompat.registerReceiver(app, r, IntentFilter("c"), null, null, 4)
        }
        assertTrue(e.message!!.contains(perm))
        // The failed registration must add nothing: the count stays at the two receivers
        // registered while the permission was granted.
        assertEquals(2, shadowOf(app).registeredReceivers.size)
    }

    @Test
    fun datastoreCopyAndFreeze(): Unit = runBlocking {
        val k = booleanPreferencesKey("k")
        val given = mutablePreferencesOf(k to false)
        val copy = preferencesCopyCoroutine(given) { it[k] = true }
        assertEquals(false, given[k])
        assertEquals(true, copy[k])
        // The block returns a mutable copy, yet writing to the result throws, so
        // flagUpdateCoroutine hands back preferences that can no longer change.
        val frozen = flagUpdateCoroutine(given) { it.toMutablePreferences() } as MutablePreferences
        assertThrows(IllegalStateException::class.java) { frozen[k] = true }
    }
}
