/*
 * Holds one language entry for the selector list: its code, display name, icon resource and a
 * mutable selected flag.
 */
package app.language;

public final class Language {
    public final String code;
    public final String displayName;
    public boolean selected;
    public final int iconRes;

    public Language(String countryCode, int imageId, String name, boolean defaultSelected) {
        this.code = countryCode;
        this.displayName = name;
        this.selected = defaultSelected;
        this.iconRes = imageId;
    }
}
