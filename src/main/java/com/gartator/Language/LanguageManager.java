/*
 * Keeps the chosen app language in one static field and applies it to an Android Context's
 * resource configuration. setCurrentLanguage only records a code. setLanguage(context, code)
 * records a code and applies it, while setLanguage(context) applies the stored choice. Applying
 * uses the system default locale for auto, otherwise a Locale built from the enum's language and
 * country. The shared instance also exposes DecimalFormatSymbols with '.' as the decimal
 * separator.
 */
package com.gartator.Language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Client side list of supported languages.
 */
public class LanguageManager {
    private static LanguageManager instance = new LanguageManager();
    /**
     * Static, so every caller shares one choice; it starts as auto, so applying follows the system
     * locale until a code is set.
     */
    private static LanguageTypes languageType = LanguageTypes.auto;
    private DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();

    public static LanguageManager getInstance() {
        return instance;
    }

    public DecimalFormatSymbols getDecimalFormatSymbols() {
        return decimalFormatSymbols;
    }

    public LanguageManager() {
        // Forces '.' whatever separator the default locale's symbols would use.
        decimalFormatSymbols.setDecimalSeparator('.');
    }

    public static void setCurrentLanguage(String currentLanguageCode) {
        // Only records the choice; resources change on a later setLanguage(context).
        languageType = LanguageManager.LanguageTypes.getItem(currentLanguageCode);
    }

    public static void setLanguage(Context context, String currentLanguageCode) {
        languageType = LanguageManager.LanguageTypes.getItem(currentLanguageCode);
        setLanguage(context);
    }

    public static void setLanguage(Context context) {
        if (languageType == LanguageTypes.auto) {
            followSystemLanguage(context);
        } else {
            changeLanguage(context);
        }
    }

    private final static void changeLanguage(Context context) {
        // With a null context nothing is applied, but the stored languageType stays changed.
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // For example zh_rTW gives new Locale("zh", "TW"), while zh has an empty country, so its
        // locale carries language only.
        config.locale = new Locale(languageType.getLanguage(), languageType.getCountry());
        resources.updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    private final static void followSystemLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = Locale.getDefault();
        resources.updateConfiguration(config, null);
    }

    public enum LanguageTypes {
        zh("zh", ""),
        zh_rTW("zh", "TW"),
        en("en", ""),
        es("es", ""),
        auto("", ""),
        vi_rVN("vi", "VN"),
        uk_rUA("uk", "UA"),
        tr_rTR("tr", "TR"),
        fr_rFR("fr", "FR"),
        ru_rRU("ru", "RU"),
        ko_rKR("ko", "KR"),
        de("de", "DE"),
        it("it", "IT"),
        pl("pl", "PL"),;

        private final String country;
        private final String language;

        LanguageTypes(String language, String country) {
            this.country = country;
            this.language = language;
        }

        /**
         * Matches the constant's name, not its language code: "zh_rTW" finds zh_rTW, but "zh-TW"
         * or "en_US" fall back to auto; a null string throws inside equals and is caught, also
         * giving auto.
         */
        public static LanguageTypes getItem(String languageStr) {
            try {
                for (LanguageTypes language : LanguageTypes.values()) {
                    if (languageStr.equals(language.toString())) {
                        return language;
                    }
                }
            } catch (Exception exception) {
                return LanguageTypes.auto;
            }
            return LanguageTypes.auto;
        }

        public String getLanguage() {
            return language;
        }

        public String getCountry() {
            return country;
        }

    }
}
