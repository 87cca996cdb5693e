/*
 * Singleton that loads an image URL as a Bitmap with Glide, saves it under Config.SAVE_FOLDER with
 * a time-based name and remembers the saved path until reset or replaced. A toast reports the
 * saved folder and name.
 */
package tc.wo.mbseo.minecraftskin.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.dordalio.models.BaseModelImpl;
import tc.wo.mbseo.dordalio.utils.ImageUtil;

public class FileDownloadModel extends BaseModelImpl {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static FileDownloadModel instance = null;
	
	/**
	 * Null until a save succeeds, and again after reset.
	 */
	private String lastDownloadFilePath = null;

	private FileDownloadModel() {

	}

	public static FileDownloadModel getInstance() {
		if (instance == null) {
			instance = new FileDownloadModel();
		}
		return instance;
	}

	public void fileDownload(final Context context, String fileUrl) {
		Glide.with(context).asBitmap().load(fileUrl).into(new CustomTarget<Bitmap>() {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				try {
					// Name is the current time in milliseconds as text, e.g. 1234 ms becomes
					// "1234".
					String fileName = "" + System.currentTimeMillis();

					lastDownloadFilePath = ImageUtil.saveImage(context, resource, Config.SAVE_FOLDER, fileName);

					final String toastPath = Config.SAVE_FOLDER + "/" + fileName;
					// Posting to the main looper shows the toast on the UI thread whichever thread
					// this callback runs on.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, context.getString(R.string.save_complete_msg) + "\n" + toastPath, Toast.LENGTH_SHORT).show();
						}
					});
				} catch (Exception e) {
					// On failure lastDownloadFilePath keeps whatever value it had before.
					Toast.makeText(context, R.string.save_fail_msg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder) {

			}
		});
	}

	public void reset(){
		lastDownloadFilePath = null;
	}

	public String getLastDownloadFilePath() {
		return lastDownloadFilePath;
	}

	public void setLastDownloadFilePath(String lastDownloadFilePath) {
		this.lastDownloadFilePath = lastDownloadFilePath;
	}
}
