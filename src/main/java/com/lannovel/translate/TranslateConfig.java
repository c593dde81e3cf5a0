package com.lannovel.translate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's languages: the ones the user can pick (by name), and the language of the content
 * asked from the servers (by code). Content is asked in English unless translation is enabled.
 */
public class TranslateConfig {

    /** Code of the language content is written in. */
    public static final String defaultLanguage = "en";

    /** The languages the user can pick, by name, as stored for the user (UserUtils.getLanguage). */
    public static final List<String> supportedLanguages = Collections.unmodifiableList(Arrays.asList("English", "Hindi"));

    public static final List<String> languages = supportedLanguages;

    /** Code of each supported language, in the same order. */
    public static final List<String> languageCodes = Collections.unmodifiableList(Arrays.asList("en", "hi"));

    /** The picked language's name and code. */
    public static String language = "English";
    public static String languageCode = defaultLanguage;
    public static String currentLanguage = defaultLanguage;

    /** Whether content is translated to the picked language. */
    public static boolean translationEnabled = false;

    /** "true" when the servers are to translate the content they send. */
    public static String needTranslation = "false";

    /** Makes the named language the current one; an unknown name keeps English. */
    public static void setLanguage(String name) {
        int index = supportedLanguages.indexOf(name);
        if (index < 0) {
            index = 0;
        }
        language = supportedLanguages.get(index);
        languageCode = languageCodes.get(index);
        currentLanguage = languageCode;
        translationEnabled = index != 0;
        needTranslation = String.valueOf(translationEnabled);
    }
}
