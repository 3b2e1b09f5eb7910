/*
 * Main screen: a three-column grid of wallpapers whose adapter and view binding come lazily from
 * MainBindingProvider, plus a settings button and an interstitial load started on every create.
 * The list starts empty and is filled later by StartWallpaperLoadCoroutine, launched on the main
 * dispatcher.
 */
package com.fenvarex.brokenscreenprankwallpaper

import android.app.Dialog
import android.os.Bundle
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager

import com.fenvarex.brokenscreenprankwallpaper.databinding.ActivityMainBinding

import adapters.WallpaperAdapter
import app.language.BaseActivity
import app.ui.AdHelper
import app.ui.MainBindingProvider
import app.ui.SettingsMenuClickListener
import app.ui.StartWallpaperLoadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    lateinit var popupFlip: PopupWindow
    lateinit var dialog: Dialog
    var lastClickTime: Long = 0
    /**
     * Lazy, so the binding is built on first use, which is setContentView below; selector 1 yields
     * the binding and 0 the adapter.
     */
    val binding by lazy { MainBindingProvider(this, 1).invoke() as ActivityMainBinding }
    val adapter by lazy { MainBindingProvider(this, 0).invoke() as WallpaperAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        binding.settingsButton.setOnClickListener(SettingsMenuClickListener(this, 0))
        AdHelper.loadInterstitial(this)
        // The wallpapers arrive through MainActivityHolder once the database answers.
        CoroutineScope(Dispatchers.Main).launch { StartWallpaperLoadCoroutine(this@MainActivity, null).invoke(this, null) }
    }
}
