/*
 * Language picker shown at start and from settings. It either forwards straight to the main screen
 * or lists five languages with the saved one marked. A tapped row reaches onLanguageSelected
 * through the adapter. The back and done buttons share one listener class, told apart by selector.
 */
package com.fenvarex.brokenscreenprankwallpaper.languages

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.language.BaseActivity
import app.language.Language
import app.language.LanguageAdapter
import app.language.LanguageClickListener
import app.language.LanguageSelectionListener
import com.fenvarex.brokenscreenprankwallpaper.MainActivity
import com.fenvarex.brokenscreenprankwallpaper.R

class LanguageSelectorScreen : BaseActivity(), LanguageSelectionListener {
    @JvmField
    var selectedLanguage: Language? = null
    @JvmField
    var launchSource = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the check below; any value other than 2, including a missing extra read as
        // 0, allows the skip.
        launchSource = intent.getIntExtra("from", 0)
        val preferences = getSharedPreferences("MySharedPref123", MODE_PRIVATE)
        // Once a language was chosen the app starts on the main screen, unless settings opened this one.
        if (preferences.getBoolean("language_selected", false) && launchSource != 2) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            // Returning here skips setContentView, so a forwarded screen never builds its list.
            return
        }
        setContentView(R.layout.activity_language_selector)
        val code = preferences.getString("language_code_snip", "en")
        // Each flag compares the saved code: with "fr" saved only Français is marked, and with a
        // code outside these five none is.
        val languages = arrayListOf(
            Language("en", R.drawable.flag_en, "English", code == "en"),
            Language("es", R.drawable.flag_es, "Español", code == "es"),
            Language("fr", R.drawable.flag_fr, "Français", code == "fr"),
            Language("de", R.drawable.flag_de, "Deutsch", code == "de"),
            Language("pt", R.drawable.flag_pt, "Português", code == "pt")
        )
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = LanguageAdapter(languages, this, this)
        findViewById<View>(R.id.back)!!.setOnClickListener(LanguageClickListener(this, 0))
        findViewById<View>(R.id.done)!!.setOnClickListener(LanguageClickListener(this, 1))
    }

    override fun onLanguageSelected(language: Language) {
        selectedLanguage = language
    }
}
