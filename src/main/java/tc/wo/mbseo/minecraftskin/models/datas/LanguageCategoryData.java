/*
 * Holds a language category's idx and language_code, and turns the code into a Locale to get a
 * readable display name.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

import java.util.Locale;

import tc.wo.mbseo.minecraftskin.utils.LanguageUtil;

public class LanguageCategoryData {
    public int idx = -1;
    public String language_code = "";

    public String getDisplayName() {
        return toLocale(language_code).getDisplayName();
    }

    public static Locale toLocale(String code) {
        // Only a plain "pt" is rewritten to "pt-rBr" before conversion; every other code passes
        // through unchanged.
        if("pt".equals(code)) code = "pt-rBr";
        return LanguageUtil.toLocale(code);
    }
}
