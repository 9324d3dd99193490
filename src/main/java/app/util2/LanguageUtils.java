/*
 * Maps between the app's numeric language types and Java locales, and applies the saved choice to
 * resources. The type is stored in UserSession. getSavedLocale turns it into a Locale, deriving
 * the type from the application's current configuration when the stored value is negative.
 * wrapContext and refreshAppLocale then push that locale into a context's or the application's
 * configuration, and each also sets the JVM default locale. Types 1, 3 and 4 mean Chinese, English
 * and Japanese; other values fall back to English.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import app.glide.UserSession;
import app.log.LogUtil;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;

import java.util.Locale;

public class LanguageUtils {


    /**
     * On API 24 and above, this returns a new context built from the edited configuration. Below
     * that, it updates the passed context's resources in place and returns the same object. On any
     * exception the context is returned as it came in.
     */
    public static Context wrapContext(Context context) {
        try {
            Resources res = context.getResources();
            Configuration cfg = res.getConfiguration();
            Locale locale = getSavedLocale();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                cfg.setLocale(locale);
                cfg.setLocales(localeList);
                context = context.createConfigurationContext(cfg);
                return context;
            } else {
                Locale.setDefault(locale);
                cfg.locale = locale;
                cfg.setLayoutDirection(locale);
                res.updateConfiguration(cfg, res.getDisplayMetrics());

                return context;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return context;
    }

    public static void setLanguageType(Context context, int languageType) {
        LogUtil.logError("Helper", "setLanguageType==" + languageType);
        // Saving must come first, because refreshAppLocale reads the locale back from UserSession.
        saveLanguageType(languageType);

        refreshAppLocale();


    }

    /**
     * Applies the saved locale to the application-level resources and to the JVM default locale.
     */
    public static void refreshAppLocale() {
        Resources resources = ByLoveEnglishApplication.getAppContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = getSavedLocale();
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocale(locale);
            config.setLocales(localeList);
        } else {
            try {
                config.locale = locale;
                config.setLayoutDirection(locale);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // This runs on both API branches, writing the edited configuration back into the
        // application's resources.
        resources.updateConfiguration(config, dm);
    }

    public static void saveLanguageType(int languageType) {
        UserSession.setUserLan(languageType);

    }


    // 1=简体中文，3=English，4=日本語
    public static Locale getSavedLocale() {
        int sp = UserSession.getUserLan();
        // A negative stored value means no choice has been saved yet. The type then comes from the
        // application's current configuration; for example, a Japanese configuration gives 4 and
        // Locale.JAPAN.
        if (sp < 0) {
            sp = getLanguageType(ByLoveEnglishApplication.getAppContext());
        }
        if (sp == 1) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (sp == 3) {
            return Locale.ENGLISH;
        } else if (sp == 4) {
            return Locale.JAPAN;
        } else {
            // Any other stored type, such as 2, falls back to English.
            return Locale.ENGLISH;
        }
    }

    /**
     * Reads the live configuration, not the saved setting, so it can differ from getSavedLocale
     * until that locale has been applied.
     */
    public static int getCurrentLanguageType() {
        return getLanguageType(ByLoveEnglishApplication.getAppContext());

    }


    /**
     * Names the context's current language in that language's own script.
     */
    public static String getLanguageName(Context context) {
        String name;
        int type = getLanguageType(context);
        switch (type) {
            case 3:
                name = "English";
                break;
            case 1:
                name = "简体中文";
                break;
            case 4:
                name = "日本語";
                break;
            default:
                name = "Other";
                break;
        }
        return name;
    }


    /**
     * Only the language part of the first locale is compared, ignoring case, so zh-CN and zh-TW
     * both give 1. An unmatched language such as "fr" gives 3.
     */
    public static int getLanguageType(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        String language = locale.getLanguage();
        LogUtil.logInfo("LanguageHelper", "locale ======" + language);
        if ("zh".equalsIgnoreCase(language)) {
            return 1;
        } else if ("en".equalsIgnoreCase(language)) {
            return 3;
        } else if ("ja".equalsIgnoreCase(language)) {
            return 4;
        } else {
            return 3;
        }

    }

    /**
     * Returns the raw language code of the first locale, for example "ja", without mapping it to a
     * numeric type. UpdateManager sends this as its language parameter.
     */
    public static String getLanguageCode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        String language = locale.getLanguage();
        return language;
    }

    /**
     * Turns a type back into a two-letter code using the same table as getSavedLocale; an unknown
     * type gives "en".
     */
    public static String toLanguageCode(int languageType) {
        if (languageType == 1) {
            return "zh";
        } else if (languageType == 3) {
            return "en";
        } else if (languageType == 4) {
            return "ja";
        } else {
            return "en";
        }
    }


}
