/*
 * Told which Language a tap in the language list picked.
 */
package app.language;

public interface LanguageSelectionListener {
    void onLanguageSelected(Language language);
}
