/*
 * Sends board detail, interest, download-record, create, delete and report requests for the
 * download board. Most of them mirror each result into the shared DownloadBoardListModel, which
 * comes from MSModelManager, so list screens stay current. Successes are parsed as
 * DownloadBoardDetailData and then passed to the list model's update, insert or remove call before
 * the caller's listener runs. Creating a board takes two requests in order: file_upload posts both
 * bitmaps to the image upload host and returns FilePathData. The path-based insertBoard then posts
 * those paths, and a failed upload stops the chain and goes to the caller.
 */
package tc.wo.mbseo.minecraftskin.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.bases.MSHttpModel;
import tc.wo.mbseo.minecraftskin.models.datas.DomainData;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardDetailData;
import tc.wo.mbseo.minecraftskin.models.datas.FilePathData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.HttpModel;
import tc.wo.mbseo.dordalio.utils.ImageUtil;

public class DownloadBoardModel extends MSHttpModel {
	/**
	 * Key under which MSModelManager.createModel builds this model; getName returns the same text.
	 */
	public static final String NAME = "DownloadBoardModel";

	/**
	 * Fetches one board's detail from the sub domain; through updateDomainPost, a success also
	 * replaces that board's entry in the shared list model.
	 */
	public void selectBoard(Context context, int boardId, HttpModel.OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();
		params.put("board_id", boardId);
		updateDomainPost(context, Config.SELECT_DOWNLOAD_BOARD_DETAIL, params, onHTTPListener, DOMAIN_TYPE.SUB_DOMAIN);
	}

	/**
	 * Wraps the caller's listener so the shared list model is updated first and the caller is then
	 * notified; a null listener is allowed and only the list update happens.
	 */
	public void updateDomainPost(Context context, String URL, JRequestParams params, final HttpModel.OnHTTPListener onHTTPListener, DOMAIN_TYPE domain_type) {
		domainPost(context, URL, params, new OnHTTPListener() {
			@Override
			public void onSuccess(Object data) {
				// Runs before the caller's callback, so code reacting to onSuccess already sees
				// the refreshed list entry.
				updateListData(data);

				if(onHTTPListener != null){
					onHTTPListener.onSuccess(data);
				}
			}

			@Override
			public void onFail(int status, Object errorData) {
				if(onHTTPListener != null){
					onHTTPListener.onFail(status, errorData);
				}
			}
		}, domain_type);
	}

	/**
	 * Posts the interest type for a board to the main domain; the returned detail then refreshes
	 * the list entry through updateDomainPost.
	 */
	public void insertInterestType(Context context, int board_idx, int interest_type, OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();
		params.put("board_id", board_idx);
		params.put("type", interest_type);
		updateDomainPost(context, Config.INSERT_INTEREST_TYPE, params, onHTTPListener, DOMAIN_TYPE.MAIN_DOMAIN);
	}

	/**
	 * Records a download on the main domain; like insertInterestType, the result updates the
	 * matching list entry.
	 */
	public void insertDownloadUser(final Context context, int download_idx, OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();
		params.put("download_idx", download_idx);
		updateDomainPost(context, Config.INSERT_DOWNLOAD_USER, params, onHTTPListener, DOMAIN_TYPE.MAIN_DOMAIN);
	}

	/**
	 * Bitmap entry point: the images are uploaded first, and only a successful upload leads to the
	 * board being created with the returned server paths.
	 */
	public void insertBoard(final Context context, final String title, final String content, Bitmap charImg, Bitmap charThum, final int imageType, final HttpModel.OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();
		params.put("char_img_file", ImageUtil.bitmapToPngInputStream(charImg));
		params.put("char_thum_file", ImageUtil.bitmapToPngInputStream(charThum, 10));
		file_upload(context, charImg, charThum, new HttpModel.OnHTTPListener() {

			@Override
			public void onSuccess(Object data) {
				// Cast holds because file_upload asks post to parse the response as FilePathData.
				FilePathData filePathData = (FilePathData) data;
				Log.i("##", "mbs_insert");
				// Hands the uploaded paths to the overload that creates the board and inserts it
				// into the shared list.
				insertBoard(context, title, content, filePathData.char_img_path, filePathData.char_thum_path, imageType, onHTTPListener);
			}

			@Override
			public void onFail(int code, Object obj) {
				if (onHTTPListener != null) {
					onHTTPListener.onFail(code, obj);
				}
			}
		});
	}

	/**
	 * Creates the board from already uploaded image paths; on success the returned detail is
	 * inserted into the shared list model before the caller hears of it.
	 */
	public void insertBoard(final Context context, final String title, final String content, String charImgPath, String charThumPath, final int imageType, final HttpModel.OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();
		params.put("title", title);

		// A null content is left out of the request rather than sent as an empty value.
		if (content != null) {
			params.put("content", content);
		}
		params.put("char_img_path", charImgPath);
		params.put("char_thum_path", charThumPath);
		params.put("image_type", imageType);
		domainPost(context, Config.INSERT_DOWNLOAD_BOARD_FILE_PATH, params, new HttpModel.OnHTTPListener() {

			@Override
			public void onSuccess(Object item) {
				insertListData(item);
				if(onHTTPListener != null){
					onHTTPListener.onSuccess(item);
				}
			}

			@Override
			public void onFail(int code, Object obj) {
				if (onHTTPListener != null) {
					onHTTPListener.onFail(code, obj);
				}
			}
		});
	}

	/**
	 * Resolves the domain data first, because the upload host is image_upload_domain from
	 * DomainData; the bitmaps are encoded only once that arrives. Passing FilePathData.class makes
	 * the listener receive paths instead of this model's usual DownloadBoardDetailData.
	 */
	public void file_upload(Context context, Bitmap charImg, Bitmap charThum, final OnHTTPListener onHTTPListener) {
		getDomainModel().domain(context, new DomainModel.DomainListener() {

			@Override
			public void domain(DomainData data) {
				JRequestParams params = new JRequestParams();
				params.put("char_img_file", ImageUtil.bitmapToPngInputStream(charImg));
				params.put("char_thum_file", ImageUtil.bitmapToPngInputStream(charThum, 10));
				post(context, data.image_upload_domain + Config.UPLOAD_BOARD_FILE, params, onHTTPListener, FilePathData.class);
			}
		});
	}

	/**
	 * Sends the board id with android_id; on success the returned item is removed from the shared
	 * list model.
	 */
	public void deleteBoard(Context context, int board_id, String android_id, final HttpModel.OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();
		params.put("board_id", board_id);
		params.put("android_id", android_id);
		domainPost(context, Config.DELETE_DOWNLOAD_BOARD, params, new HttpModel.OnHTTPListener() {

			@Override
			public void onSuccess(Object item) {
				removeListData(item);
				if (onHTTPListener != null) {
					onHTTPListener.onSuccess(item);
				}
			}

			@Override
			public void onFail(int code, Object obj) {
				if (onHTTPListener != null) {
					onHTTPListener.onFail(code, obj);
				}
			}
		});
	}

	/**
	 * Report goes straight to the caller's listener; the shared list is left unchanged.
	 */
	public void reportBoard(Context context, int board_id, String androidId, final HttpModel.OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();
		params.put("board_id", board_id);
		params.put("android_id", androidId);
		domainPost(context, Config.REPORT_DOWNLOAD_BOARD, params, onHTTPListener);
	}

	@Override
	protected Class createResultClass() {
		return DownloadBoardDetailData.class;
	}

	/**
	 * A null result is ignored, so the list keeps its current entry.
	 */
	protected void updateListData(Object item) {
		if (item != null) {
			DownloadBoardDetailData data = (DownloadBoardDetailData) item;
			getDownloadBoardListModel().updateData(data);
		}
	}

	protected void insertListData(Object item) {
		if (item != null) {
			DownloadBoardDetailData data = (DownloadBoardDetailData) item;
			getDownloadBoardListModel().insertData(data);
		}
	}

	protected void removeListData(Object item) {
		if (item != null) {
			DownloadBoardDetailData data = (DownloadBoardDetailData) item;
			getDownloadBoardListModel().removeData(data);
		}
	}

	/**
	 * Looked up by name, so the first call creates and registers the list model, and later calls
	 * share that same instance with other code.
	 */
	protected DownloadBoardListModel getDownloadBoardListModel() {
		return (DownloadBoardListModel) MSModelManager.get("DownloadBoardListModel");
	}

	@Override
	public String getName() {
		return "DownloadBoardModel";
	}
}
