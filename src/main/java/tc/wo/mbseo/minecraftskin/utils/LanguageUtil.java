/*
 * Parses resource-style tags such as "pt-rBR" into a Locale, with the part after "-r" as the
 * country, or an empty country when there is none.
 */
package tc.wo.mbseo.minecraftskin.utils;

import java.util.Locale;

public class LanguageUtil {
    public static Locale toLocale(String s) {
        String[] parts = s.split("-r");

        String language = parts[0];
        String country = parts.length > 1 ? parts[1] : "";

        return new Locale(language, country);
    }
}
