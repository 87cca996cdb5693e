/*
 * Keeps the user's language choice in a private SharedPreferences file named after this class, and
 * fetches the language list from the server once. That list is sorted by display name and cached
 * in memory, and later calls reuse the cache. checkLanguage matches the stored or default code
 * against the list and stores the match's code and index. Every request from this model carries
 * the app's language string through defaultRequestParams.
 */
package tc.wo.mbseo.minecraftskin.models;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.models.bases.MSHttpModel;
import tc.wo.mbseo.minecraftskin.models.datas.LanguageCategoryData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class LanguageCategoryModel extends MSHttpModel {
	/**
	 * Receives the category that matched the current language code.
	 */
	public static abstract class OnLanguageCategory{
		public abstract void onSuccess(LanguageCategoryData category);
	}
	
	/**
	 * The index and the code are stored under separate keys in the same preferences file.
	 */
	private static String KEY_LANGUAGE_CATEGORY = "key_language_category";
	private static String KEY_LANGUAGE_CATEGORY_CODE = "key_language_category_code";

	private static LanguageCategoryModel instance = null;

	public static LanguageCategoryModel getInstance() {
		if (instance == null) {
			instance = new LanguageCategoryModel();
		}
		return instance;
	}
	
	/**
	 * Null until a fetch returns at least one entry; after that, the sorted array is served
	 * without a request.
	 */
	public LanguageCategoryData [] languageCategoryDataList = null;

	public void saveLanguage(Context context, LanguageCategoryData language) {
		saveLanguageCode(context, language.language_code);
		saveLanguageIndex(context, language.idx);
		
	}

	public void saveLanguageIndex(Context context, int language_category) {
		getSharedPreferences(context).edit().putInt(KEY_LANGUAGE_CATEGORY, language_category).apply();
	}

	public void saveLanguageCode(Context context, String language_code) {
		getSharedPreferences(context).edit().putString(KEY_LANGUAGE_CATEGORY_CODE, language_code).apply();
	}

	/**
	 * Returns -1 when no index has been saved.
	 */
	public int getLanguageIndex(Context context) {
		return getSharedPreferences(context).getInt(KEY_LANGUAGE_CATEGORY, -1);
	}
	
	/**
	 * With nothing stored, the app's R.string.language resource supplies the code, so the device's
	 * resource choice decides on first run.
	 */
	public String getLanguageCode(Context context) {
		String key = getSharedPreferences(context).getString(KEY_LANGUAGE_CATEGORY_CODE, "");
		
		if("".equals(key) || key == null){
			return context.getString(R.string.language);
		}
		
		return key;
	}
	
	public Locale getCurrentLocale(Context context){
		return LanguageCategoryData.toLocale(getLanguageCode(context));
	}
	
	/**
	 * If no entry matches, nothing is saved and onLanguageCategory is not called; a failed request
	 * is also silent.
	 */
	public void checkLanguage(final Context context, final OnLanguageCategory onLanguageCategory){
		selectLanguageCategory(context, new OnHTTPListener() {

			@Override
			public void onSuccess(Object obj) {
				LanguageCategoryData datas[] = (LanguageCategoryData[]) obj;
				
				String code = getLanguageCode(context);
				
				for(LanguageCategoryData data : datas){
					if(code.equals(data.language_code)){
						saveLanguage(context, data);
						
						if(onLanguageCategory != null){
							onLanguageCategory.onSuccess(data);
						}
						// Stops at the first match, so a duplicate code later in the sorted list
						// is ignored.
						break;
					}
				}
			}

			@Override
			public void onFail(int code, Object obj) {
				
			}
		});
	}

	public void selectLanguageCategory(Context context, final OnHTTPListener onHTTPListener) {
		if (languageCategoryDataList == null) {
			domainPost(context, Config.SELECT_LANGUAGE_CATEGORY, null, new OnHTTPListener() {

				@Override
				public void onSuccess(Object item) {
					LanguageCategoryData[] datas = (LanguageCategoryData[]) item;
					// A null or empty response leaves the cache null and skips the listener, so
					// the next call requests again.
					if (datas != null && datas.length > 0) {
						languageCategoryDataList = datas;
						// Sorts in place with String.compareTo, which puts uppercase first: "Zulu"
						// sorts before "español".
						Arrays.sort(languageCategoryDataList, new Comparator<LanguageCategoryData>() {

							@Override
							public int compare(LanguageCategoryData item1, LanguageCategoryData item2) {
								return item1.getDisplayName().compareTo(item2.getDisplayName());
							}
						});
						
						if (onHTTPListener != null) {
							onHTTPListener.onSuccess(languageCategoryDataList);
						}
					}
				}

				@Override
				public void onFail(int code, Object obj) {

				}
			});
		} else {
			if(onHTTPListener != null){
				onHTTPListener.onSuccess(languageCategoryDataList);
			}
		}
	}

	@Override
	protected Class createResultClass() {
		return LanguageCategoryData[].class;
	}

	@Override
	public JRequestParams defaultRequestParams(Context context, JRequestParams params) {
		if (params == null) {
			params = new JRequestParams();
		}

		if (context != null) {
			params.put("language", context.getString(R.string.language));
		}

		return params;
	}

	private SharedPreferences getSharedPreferences(Context context) {
		// File name comes from the runtime class, so a subclass would read and write a different
		// file.
		return context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
	}
}
