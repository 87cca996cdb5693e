/*
 * Holds the logged-in user and posts profile updates. Login results are stored by onHTTPSuccess,
 * so checkLogin calls the server only while no user is held. checkUserActive builds on checkLogin
 * and reports whether a full day has passed since register_date.
 */
package tc.wo.mbseo.minecraftskin.models;

import android.content.Context;
import android.widget.Toast;

import java.io.InputStream;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.models.bases.MSHttpModel;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.BaseModel;
import tc.wo.mbseo.dordalio.models.HttpModel;
import tc.wo.mbseo.dordalio.utils.DateUtil;

public class UserModel extends MSHttpModel implements BaseModel {
	public static final String NAME = "UserModel";

	/**
	 * Null until a successful response is stored; checkLogin logs in only while it is null.
	 */
	private UserData userData = null;

	public static interface OnUserActiveListener {
		public void onCheck(Boolean active);
	}

	/**
	 * First call goes to the network; later calls answer at once with the held user.
	 */
	public void checkLogin(Context context, HttpModel.OnHTTPListener listener) {
		if (userData == null) {
			login(context, listener);
		} else if (listener != null) {
			listener.onSuccess(userData);
		}
	}

	public void checkUserActive(final Context context, final OnUserActiveListener listener) {

		checkLogin(context, new HttpModel.OnHTTPListener() {

			@Override
			public void onSuccess(Object obj) {
				UserData data = (UserData) obj;
				long registerTime = DateUtil.parseDateFormat(data.register_date).getTimeInMillis();
				long flagTime = 24 * 60 * 60 * 1000;
				long currentTime = System.currentTimeMillis();
				long checkTime = currentTime - registerTime;

				// hours left until one day has passed since registration
				long nextTime = (flagTime - checkTime) / (60 * 60 * 1000);

				// Active once a day has passed since registration.
				Boolean result = checkTime >= flagTime;

				// The listener must be non-null, and it is told the result before any toast
				// appears.
				listener.onCheck(result);

				// Worked case: registered 10.5 hours ago gives checkTime of 10.5 h, and (24 −
				// 10.5) h divided by one hour truncates to 13, shown in the delay message.
				if (!result && nextTime >= 0) {
					Toast.makeText(context, String.format(context.getString(R.string.delay_active), nextTime), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(int status, Object errorData) {

			}
		});
	}

	/**
	 * Posts an empty parameter set to the sub domain; the response becomes userData through
	 * onHTTPSuccess.
	 */
	public void login(Context context, HttpModel.OnHTTPListener listener) {
		JRequestParams params = new JRequestParams();
		this.domainPost(context, Config.LOGIN, params, listener, DOMAIN_TYPE.SUB_DOMAIN);
	}

	public void insertNickname(Context context, String nick_name, final HttpModel.OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();

		params.put("user_nickname", nick_name);
		this.domainPost(context, Config.INSERT_NICK_NAME, params, onHTTPListener);
	}

	public void insertMessage(Context context, String messge, final HttpModel.OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();

		params.put("user_message", messge);
		this.domainPost(context, Config.INSERT_MESSAGE, params, onHTTPListener);
	}

	/**
	 * The index is sent as text next to the file stream.
	 */
	public void insertThumbnail(Context context, int idx, InputStream is, final HttpModel.OnHTTPListener onHTTPListener) {
		JRequestParams params = new JRequestParams();
		params.put("file", is);
		params.put("user_idx", idx + "");

		this.domainPost(context, Config.INSERT_THUMBNAIL, params, onHTTPListener);
	}

	@Override
	protected Class createResultClass() {
		return UserData.class;
	}

	@Override
	protected void onHTTPSuccess(Object data) {
		userData = (UserData) data;
	}

	@Override
	protected void onHTTPFail(int errorCode) {
	}

	@Override
	public String getName() {
		return NAME;
	}

}
