/*
 * Shows one shared skin board post and lets the user rate, download, share, report, delete and
 * comment on it. onCreate reads the post id and binds views, then init wires the listeners and
 * starts three requests: the author box, a view-count bump and the post itself. Each response goes
 * through setData, which fills the screen and loads the skin bitmap into the pixel preview. Local
 * edits (interest changes, reply inserts and deletes) change the cached downloadBoardDetailData
 * and pass it back through onApplyHTTPListener, so the screen is redrawn without a new fetch.
 * Replies load in pages through boardReplyModel into llReply.
 */
package tc.wo.mbseo.minecraftskin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.RippleTestView;
import tc.wo.mbseo.minecraftskin.bases.BaseActivity;
import tc.wo.mbseo.minecraftskin.bases.BaseAdActivity;
import tc.wo.mbseo.minecraftskin.cameras.BasePixelCamera;
import tc.wo.mbseo.minecraftskin.components.ThumnailCircleImageView;
import tc.wo.mbseo.minecraftskin.models.AuthorModel;
import tc.wo.mbseo.minecraftskin.models.BoardReplyModel;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.AuthorData;
import tc.wo.mbseo.minecraftskin.models.datas.BoardReplyData;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardDetailData;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.minecraftskin.views.BoardReplyViewParser;
import tc.wo.mbseo.dordalio.https.HTTPServer;
import tc.wo.mbseo.dordalio.models.HttpModel.OnHTTPListener;
import tc.wo.mbseo.dordalio.utils.DeviceUtil;

/** 다운로드 상세화면 */

public class DownloadDetailActivity extends BaseAdActivity {
	/**
	 * Intent and saved-state key for the post id; other screens use it to open a given post.
	 */
	public static String KEY_BOARD_ID = "board_id";
	private ProgressBar pbDownload, progress;
	private ImageView ivDownload;
	private ImageView ivGood, ivBad, ivOriginal, ivPrev, ivNext, ivReport, ivDelete, ivBack, ivReply;
	private TextView tvTitle, tvContent, tvNickname, tvGood, tvBad, tvDownloadCount, tvView, tvCommunity, tvGoodMsg, tvImageformat,
			tvBigGood, tvBigBad, tvAuthorName;
	private RippleTestView rvGood, rvBad, rvShare;
	private ThumnailCircleImageView ivUserThum, ivAuthorThum;
	private BoardPixelScreen bsScreen;
	/**
	 * Index into the six-entry view-direction table in onViewChangeListener; it always stays
	 * between 0 and 5.
	 */
	private int dest = 0;
	private LinearLayout llReply, llArtist, llPrevReply;
	private RelativeLayout rlAuthor;
	private ProgressDialog progressDialog;
	private ProgressBar pbReply, pbReplyWrite;
	/**
	 * board_idx is -1 when the intent carries no id. type holds the interest value last clicked by
	 * the user.
	 */
	private int board_idx, type = 0;
	/**
	 * Latest post data from the server or from local edits; null until the first selectBoard
	 * response arrives.
	 */
	private DownloadBoardDetailData downloadBoardDetailData;
	private BoardReplyModel boardReplyModel;
	private boolean isImageLoaded = false;
	/**
	 * Non-null only after Glide has delivered the skin bitmap, and the download button checks it
	 * before it starts a download.
	 */
	private Bitmap charImage = null;
	private ScrollView scrollView;
	private EditText etReply;

	/**
	 * Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_detail);

		// Drops the "down" entry from the private "pref" store each time this screen is created.
		SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
		sharedPreferences.edit().remove("down").apply();

		// A saved instance holds the id from the first launch, so a restore does not read the
		// intent again.
		if (savedInstanceState == null) board_idx = getIntent().getIntExtra(KEY_BOARD_ID, -1);
		else board_idx = savedInstanceState.getInt(KEY_BOARD_ID);

		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvGood = (TextView) findViewById(R.id.tvGood);
		tvBad = (TextView) findViewById(R.id.tvBad);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvNickname = (TextView) findViewById(R.id.tvNickname);
		tvCommunity = (TextView) findViewById(R.id.tvCommunity);
		pbDownload = (ProgressBar) findViewById(R.id.pbDownload);
		tvView = (TextView) findViewById(R.id.tvView);
		tvDownloadCount = (TextView) findViewById(R.id.tvDownloadCount);
		bsScreen = (BoardPixelScreen) findViewById(R.id.bsScreen);
		ivDownload = (ImageView) findViewById(R.id.ivDownload);
		ivUserThum = (ThumnailCircleImageView) findViewById(R.id.ivUserThum);
		llReply = (LinearLayout) findViewById(R.id.llReply);
		llArtist = (LinearLayout) findViewById(R.id.llArtist);

		tvImageformat = (TextView) findViewById(R.id.tvImageformat);

		ivGood = (ImageView) findViewById(R.id.ivGood);
		ivBad = (ImageView) findViewById(R.id.ivBad);
		ivOriginal = (ImageView) findViewById(R.id.ivOriginal);
		tvBigGood = (TextView) findViewById(R.id.tvBigGood);
		tvBigBad = (TextView) findViewById(R.id.tvBigBad);

		rvGood = (RippleTestView) findViewById(R.id.rvGood);
		rvBad = (RippleTestView) findViewById(R.id.rvBad);
		rvShare = (RippleTestView) findViewById(R.id.rvShare);

		ivPrev = (ImageView) findViewById(R.id.ivPrev);
		ivNext = (ImageView) findViewById(R.id.ivNext);

		tvGoodMsg = (TextView) findViewById(R.id.tvGoodMsg);

		pbReply = (ProgressBar) findViewById(R.id.pbReply);
		pbReplyWrite = (ProgressBar) findViewById(R.id.pbReplyWrite);
		ivAuthorThum = (ThumnailCircleImageView) findViewById(R.id.ivAuthorThum);
		tvAuthorName = (TextView) findViewById(R.id.tvAuthorName);
		rlAuthor = (RelativeLayout) findViewById(R.id.rlAuthor);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		progress = (ProgressBar) findViewById(R.id.progress);

		ivDelete = (ImageView) findViewById(R.id.ivDelete);
		ivReport = (ImageView) findViewById(R.id.ivReport);

		etReply = (EditText) findViewById(R.id.etReply);

		ivReply = (ImageView) findViewById(R.id.ivReply);
		llPrevReply = (LinearLayout) findViewById(R.id.llPrevReply);

		init();

	}

	/**
	 * 초기화
	 */
	private void init() {
		// One dialog shared by the post delete and report flows and the reply report flow; reply
		// deletes create their own.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.progress_msg));

		// Report stays hidden until setData learns through checkLogin that the viewer is not the
		// author.
		ivReport.setVisibility(View.GONE);

		// The content stays hidden behind the progress bar until setData gets a non-null post.
		scrollView.setVisibility(View.INVISIBLE);

		// The reply model keeps the paging state used by selectBoardReply, nextSelectBoardReply
		// and checkHasNext.
		boardReplyModel = new BoardReplyModel();
		boardReplyModel.applyContext(this);

		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		ivDownload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null bitmap means the image has not loaded or has failed, so there is no skin
				// to save yet.
				if (charImage != null) {
					download(downloadBoardDetailData);
				} else {
					Toast.makeText(getBaseContext(), R.string.no_image, Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 픽셀 스크린의 모드를 선택한다.
		bsScreen.setMode(BoardPixelScreen.MODE_NONE);
		ivPrev.setOnClickListener(onViewChangeListener);
		ivNext.setOnClickListener(onViewChangeListener);

		// Shared by rvGood and rvBad; clicks are ignored until post data exists, since
		// checkInterest adjusts its counters.
		OnClickListener interestListener = new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (downloadBoardDetailData != null) {

					// Any id other than rvBad or rvGood leaves INTEREST_NONE. Only those two views
					// use this listener.
					type = DownloadBoardDetailData.INTEREST_NONE;

					switch (v.getId()) {
						case R.id.rvBad:
							type = DownloadBoardDetailData.INTEREST_BAD;
							break;
						case R.id.rvGood:
							type = DownloadBoardDetailData.INTEREST_GOOD;
							break;
					}

					// checkInterest may turn a repeat click into INTEREST_NONE, but only in its
					// own parameter; the field type, which the server call below sends, keeps the
					// clicked value.
					checkInterest(type);

					// 항목을 변경한다.
					getDownloadBoardDetailModel().insertInterestType(getBaseContext(), downloadBoardDetailData.idx, type, null);
				}
			}
		};

		ivDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is shown before the confirmation. The cancel button and both request
				// outcomes close it.
				progressDialog.show();
				showDialog(getString(R.string.delete_msg), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The server is given the device's Android ID along with the post index.
						// On success the screen closes.
						getDownloadBoardDetailModel().deleteBoard(getBaseContext(), downloadBoardDetailData.idx, DeviceUtil.getAndroidID(getBaseContext()),
								new OnHTTPListener() {
									@Override
									public void onSuccess(Object data) {
										finish();
										progressDialog.dismiss();
									}

									@Override
									public void onFail(int code, Object data) {
										progressDialog.dismiss();
									}
								});


					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();
					}
				});
			}
		});

		ivReport.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// There is no cancel listener here, so the progress dialog is only shown once the
				// user confirms.
				showDialog(getString(R.string.report_msg), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						progressDialog.show();

						getDownloadBoardDetailModel().reportBoard(getBaseContext(), downloadBoardDetailData.idx, DeviceUtil.getAndroidID(getBaseContext()), new OnHTTPListener() {
							@Override
							public void onSuccess(Object data) {
								Toast.makeText(getBaseContext(), getString(R.string.report_complete_msg), Toast.LENGTH_SHORT).show();
								progressDialog.dismiss();
							}

							@Override
							public void onFail(int code, Object data) {
								progressDialog.dismiss();

								// Code 100 gets its own message; any other failure code is shown
								// as a server failure.
								if (code != 100) {
									Toast.makeText(getBaseContext(), getString(R.string.no_server_msg), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(getBaseContext(), getString(R.string.no_report_complete_msg), Toast.LENGTH_SHORT).show();
								}
							}
						});


					}
				});
			}
		});

		ivOriginal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// An index of -1 or less means there is no post to show in the original view. The
				// request code 0 result comes back to onActivityResult.
				if (downloadBoardDetailData != null && downloadBoardDetailData.idx > -1) {

					// 원본보기 액티비티를 생성한다.
					Intent mIntent = new Intent(DownloadDetailActivity.this, OriginalActivity.class);
					mIntent.putExtra(OriginalActivity.KEY_BOARD_ID, downloadBoardDetailData.idx);
					startActivityForResult(mIntent, 0);

				}
			}
		});

		llArtist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (downloadBoardDetailData != null) {
					Intent intent = new Intent(getBaseContext(), ArtistDownloadListActivity.class);
					intent.putExtra("user_idx", downloadBoardDetailData.user_idx);
					startActivity(intent);
				}
			}
		});

		rvGood.setOnClickListener(interestListener);
		rvBad.setOnClickListener(interestListener);

		rvShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				// The shared text is the Config.SHARE prefix followed by the post index, e.g. post
				// 42 gives the prefix plus "42".
				intent.putExtra(Intent.EXTRA_TEXT, Config.SHARE + downloadBoardDetailData.idx);
				intent.putExtra(Intent.EXTRA_TITLE, downloadBoardDetailData.title);
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, getString(R.string.share)));
			}
		});

		ivReply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Writing a reply needs an active user; when the check returns false nothing
				// happens and the typed text is kept.
				getUserModel().checkUserActive(getBaseContext(), new UserModel.OnUserActiveListener() {
					@Override
					public void onCheck(Boolean isUser) {
						if (isUser) {
							writeReply();
						}
					}
				});
			}
		});

		llPrevReply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				nextSelectBoardReply();
			}
		});

		// 조회수를 증가 시킨다
		JRequestParams params = new JRequestParams();
		// The count-up request is posted with a null listener, so its result is never read and the
		// view count is not refreshed from it.
		params.put("board_id", board_idx);

		// The author box loads on its own request, separate from the post, so it can appear before
		// or after the post data.
		updateAuthor();

		HTTPServer.getInstance().post(this, Config.DOMAIN + Config.BOARD_SHOW_COUNT_UP, params, null);

		selectBoard();
	}

	public UserModel getUserModel() {
		return (UserModel) MSModelManager.get("UserModel");
	}

	/**
	 * 포인트 뷰 시야를 수정한다.
	 */
	private OnClickListener onViewChangeListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Order of the directions the prev and next arrows step through, starting from the
			// front at dest 0.
			final int[] dests = new int[]{BasePixelCamera.DEST_KEY_FRONT, BasePixelCamera.DEST_KEY_RIGHT,
					BasePixelCamera.DEST_KEY_LEFT, BasePixelCamera.DEST_KEY_BACK, BasePixelCamera.DEST_KEY_TOP,
					BasePixelCamera.DEST_KEY_BOTTOM};
			switch (v.getId()) {
				case R.id.ivPrev:
					dest--;
					break;
				case R.id.ivNext:
					dest++;
					break;
			}
			// Wraps in both directions: from dest 0, Prev gives -1, which becomes 5 (bottom); from
			// 5, Next gives 6, which becomes 0 (front).
			if (dest < 0) {
				dest = 5;
			} else if (dest >= 6) {
				dest = 0;
			}
			bsScreen.setPointOfViewDest(dests[dest]);
		}
	};

	private void updateAuthor() {
		// The author box and the original-view button are used only when the language resource is
		// "ko"; in other locales neither is touched.
		if ("ko".equals(getString(R.string.language))) {
			ivOriginal.setVisibility(View.VISIBLE);

			// The box is hidden and its click cleared before the request, so an earlier author
			// cannot be tapped while the new one loads.
			rlAuthor.setVisibility(View.INVISIBLE);
			rlAuthor.setOnClickListener(null);
			AuthorModel.getInstance().select(this, board_idx, new OnHTTPListener() {
				@Override
				public void onSuccess(Object data) {
					if (data != null) {
						final AuthorData authorData = (AuthorData) data;

						if (authorData.thum == null) {
							ivAuthorThum.noUserThumbnail();
						} else ivAuthorThum.loadImage(authorData.thum);

						tvAuthorName.setText(authorData.nickname);

						// Tapping the author opens a new instance of this screen for the author's
						// subscribe board post, on top of the current one.
						rlAuthor.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(DownloadDetailActivity.this, DownloadDetailActivity.class);
							intent.putExtra(KEY_BOARD_ID, authorData.subscribe_board_idx);
							startActivity(intent);
							}
						});
						rlAuthor.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFail(int code, Object data) {

				}
			});
		}
	}

	private void checkHasNext() {
		// Hidden first, then shown only if the model reports another page of older replies.
		llPrevReply.setVisibility(View.GONE);
		if (boardReplyModel.hasNext()) {
			llPrevReply.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Gives each reply delete its own dialog, so these do not share progressDialog with the post
	 * flows.
	 */
	private ProgressDialog createProgressDialog() {
		ProgressDialog mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getString(R.string.progress_msg));
		return mProgressDialog;
	}

	/**
	 * 모델이 결과값을 받고 난 이후
	 */
	private OnHTTPListener onApplyHTTPListener = new OnHTTPListener() {
		// Every redraw goes through here: the first load, interest toggles and reply count changes
		// all call setData with the cached object.
		@Override
		public void onSuccess(Object data) {
			setData((DownloadBoardDetailData) data);
		}

		@Override
		public void onFail(int code, Object data) {

		}
	};

	/**
	 * 세이브 인스턴스 상태를 저장한다.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Pending post requests are cancelled before state is saved, so late callbacks do not
		// update this instance after it is torn down.
		getDownloadBoardDetailModel().cancelAllRequests(true);
		super.onSaveInstanceState(outState);

		outState.putInt(KEY_BOARD_ID, board_idx);
	}

	/**
	 * 게시물을 선택한다.
	 */
	private void selectBoard() {
		// The reply list is fetched only after the post arrives, because it needs the post index
		// and the comment count.
		getDownloadBoardDetailModel().selectBoard(this, board_idx, new OnHTTPListener() {
			@Override
			public void onSuccess(Object data) {
				DownloadBoardDetailData downloadBoardDetailData = (DownloadBoardDetailData) data;
				onApplyHTTPListener.onSuccess(downloadBoardDetailData);

				// With no comments, no reply request is made and llReply keeps whatever it held.
				if (downloadBoardDetailData != null && downloadBoardDetailData.comment_count > 0) {
					selectBoardReply();
				}
			}

			@Override
			public void onFail(int code, Object data) {

			}
		});
	}

	/**
	 * 타입을 리셋하다.
	 */
	protected void resetType() {
		// Clears both highlights before good() or bad() sets one, so at most one of them is
		// coloured.
		ivGood.clearColorFilter();
		ivBad.clearColorFilter();

		tvBigGood.setTextColor(ContextCompat.getColor(this, R.color.color_sub_text));
		tvBigBad.setTextColor(ContextCompat.getColor(this, R.color.color_sub_text));
	}

	/**
	 * 좋아요 이미지로 변경한다.
	 */
	protected void good() {
		ivGood.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
		tvBigGood.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
	}

	/**
	 * 싫어요 이미지로 변경한다.
	 */
	protected void bad() {
		ivBad.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
		tvBigBad.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
	}

	/**
	 * 다운로드를 한다.
	 */
	public void download(DownloadBoardData downloadBoardData) {
		// After a finished download the post is fetched again so the download count shown is the
		// server's.
		checkDownload(downloadBoardData, getDownloadBoardDetailModel(), new BaseActivity.DownloadListener() {
			@Override
			public void downloadComplete() {
				selectBoard();
			}
		});
	}

	/**
	 * Good Bad 타입을 체크한다.
	 *
	 * @param type 0 : 싫어요 , 1 : 좋아요;
	 */
	private void checkInterest(int type) {

		// Counters change only when post data exists; prevType is updated in every case so the
		// next click compares against this one.
		resetType();

		// 서버 응답이 오면...
		if (downloadBoardDetailData != null) {

			// 기존 기록을 삭제한다.
			switch (prevType) {
				case DownloadBoardDetailData.INTEREST_BAD:
					downloadBoardDetailData.bad--;
					break;
				case DownloadBoardDetailData.INTEREST_GOOD:
					downloadBoardDetailData.good--;
					break;
			}

			// 기존 기록을 변경한다.
			if (prevType != type) {
				// Example: prevType GOOD and a click on BAD gives good-1 then bad+1; a click on
				// GOOD again gives good-1 and type NONE, which toggles the vote off.
				switch (type) {
					case DownloadBoardDetailData.INTEREST_BAD:
						downloadBoardDetailData.bad++;
						break;
					case DownloadBoardDetailData.INTEREST_GOOD:
						downloadBoardDetailData.good++;
						break;
				}
			} else type = DownloadBoardDetailData.INTEREST_NONE;

			// 변경된 타입을 입력한다.
			downloadBoardDetailData.interest = type;

			// 변경한다.
			onApplyHTTPListener.onSuccess(downloadBoardDetailData);
		}

		// Stores the value after any toggle, so a second click on the same button counts as a new
		// vote.
		prevType = type;

	}

	/**
	 * Interest shown on screen before the latest click; setData resets it from the server's
	 * interest on each load.
	 */
	private int prevType = 0;

	/**
	 * 뷰에 데이터를 적용한다.
	 *
	 * @param downloadBoardDetailData
	 */
	protected void setData(DownloadBoardDetailData downloadBoardDetailData) {

		// The reference is stored even when null, so later handlers see that no post is loaded.
		this.downloadBoardDetailData = downloadBoardDetailData;

		// Both buttons are hidden on each bind; checkLogin below shows one of them. If the login
		// check fails, neither is shown.
		ivReport.setVisibility(View.GONE);
		ivDelete.setVisibility(View.GONE);

		if (this.downloadBoardDetailData != null) {

			progress.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);

			tvContent.setText(this.downloadBoardDetailData.content);
			tvImageformat.setText(this.downloadBoardDetailData.toImageFormetStr(this));

			// 유저 아이디 정보를 입력힌다.
			new DownloadInfoViewParser(llArtist).applyData(downloadBoardDetailData);

			UserModel userModel = getUserModel();
			// Owner check: when the logged-in user's idx equals the post's user_idx, delete is
			// shown, otherwise report.
			userModel.checkLogin(getBaseContext(), new OnHTTPListener() {
				@Override
				public void onSuccess(Object data) {
					UserData userData = (UserData) data;
					if (userData.idx == DownloadDetailActivity.this.downloadBoardDetailData.user_idx) {
						ivDelete.setVisibility(View.VISIBLE);
					} else {
						ivReport.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFail(int code, Object data) {

				}
			});

			// 좋아요 메시지를 설정한다.
			tvGoodMsg.setText(String.format(getString(R.string.like_msg), downloadBoardDetailData.good + ""));

			resetType();

			// Highlights the current vote; any other interest value leaves both buttons plain
			// after resetType.
			switch (downloadBoardDetailData.interest) {
				case DownloadBoardDetailData.INTEREST_BAD:
					bad();
					break;
				case DownloadBoardDetailData.INTEREST_GOOD:
					good();
					break;
			}

			// The skin image is loaded as a bitmap for the pixel preview; Glide is not used once
			// the activity is finishing.
			String filePath = this.downloadBoardDetailData.char_img;
			if (!isFinishing()) {
				try {
					// On success the bitmap goes to both the preview and charImage. On failure
					// charImage stays null, so the download button only shows a toast.
					Glide.with(this).asBitmap().load(filePath).into(new CustomTarget<Bitmap>() {
						@Override
						public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
							bsScreen.setBitmapChar(resource);
							charImage = resource;
							ivDownload.setVisibility(View.VISIBLE);
							pbDownload.setVisibility(View.GONE);
						}

						@Override
						public void onLoadCleared(@Nullable Drawable placeholder) {

						}

						@Override
						public void onLoadFailed(@Nullable Drawable errorDrawable) {
							ivDownload.setVisibility(View.VISIBLE);
							pbDownload.setVisibility(View.GONE);
							super.onLoadFailed(errorDrawable);
						}
					});
				} catch (Exception e) {

				}
			}

			// Keeps prevType equal to the server's vote, so the next click's counter changes start
			// from what the server reported.
			prevType = this.downloadBoardDetailData.interest;

			// 리스트를 업데이트 한다.
			getListModel().updateData(this.downloadBoardDetailData);

		} else {
			// A null post (for example a deleted or unknown id) closes the screen unless it is
			// already finishing.
			if(!isFinishing()) onBackPressed();
		}

	}

	/**
	 * 댓글을 로드
	 */
	private void selectBoardReply() {

		// Clears the list and reloads the first page; writeReply relies on this after adding its
		// own cards.
		if (downloadBoardDetailData != null) {
			llReply.removeAllViews();
			pbReply.setVisibility(View.VISIBLE);
			boardReplyModel.selectBoardReply(this, downloadBoardDetailData.idx, new OnHTTPListener() {

				@Override
				public void onSuccess(Object data) {
					pbReply.setVisibility(View.GONE);
					BoardReplyData[] boardReplyDatas = (BoardReplyData[]) data;
					// Cards are appended in the order the server returns them.
					for (BoardReplyData boardReplyData : boardReplyDatas) {
						addReplyData(boardReplyData);
					}
					checkHasNext();
				}

				@Override
				public void onFail(int code, Object data) {
					pbReply.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * 이전 댓글을 로드
	 */
	private void nextSelectBoardReply() {

		// A temporary spinner at the top marks where older replies will be inserted; it has no
		// tag, so the tag search in reply delete skips it.
		final ProgressBar progressbar = new ProgressBar(this);
		llReply.addView(progressbar, 0);
		llPrevReply.setVisibility(View.GONE);
		boardReplyModel.nextSelectBoardReply(this, downloadBoardDetailData.idx, new OnHTTPListener() {

			@Override
			public void onSuccess(Object data) {
				llReply.removeView(progressbar);
				BoardReplyData[] boardReplyDatas = (BoardReplyData[]) data;
				// The loop runs backwards and inserts each item at index 0, so the first array
				// item ends up at the top: for [a,b,c] the inserts are c, then b, then a, giving
				// a,b,c above the older content.
				for (int i = boardReplyDatas.length; --i > -1; )
					addReplyData(boardReplyDatas[i], 0);
				checkHasNext();
			}

			@Override
			public void onFail(int code, Object data) {
				llReply.removeView(progressbar);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result, including from OriginalActivity (request code 0), reloads the author box.
		super.onActivityResult(requestCode, resultCode, data);
		// 결과가 OK이면 작성자 정보를 갱신한다.
		if (resultCode == RESULT_OK) {
			updateAuthor();
		}
	}

	private void addReplyData(final BoardReplyData boardReplyData) {
		addReplyData(boardReplyData, -1);
	}

	private void addReplyData(final BoardReplyData boardReplyData, int index) {

		View cardView = getLayoutInflater().inflate(R.layout.card_board_reply, llReply, false);
		// An index of -1 appends at the bottom; 0 places the card above all existing replies.
		if (index > -1) llReply.addView(cardView, index);
		else llReply.addView(cardView);
		BoardReplyViewParser parser = new BoardReplyViewParser(cardView);
		parser.applyData(boardReplyData);

		// The reply idx is stored as the card's tag, and the delete flow searches for it to find
		// the card to remove.
		cardView.setTag(boardReplyData.idx);

		OnClickListener userListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DownloadDetailActivity.this, ArtistDownloadListActivity.class);
				intent.putExtra("user_idx", boardReplyData.user_idx);
				startActivity(intent);
			}
		};

		parser.tvNickname.setOnClickListener(userListener);
		parser.ivUserThum.setOnClickListener(userListener);

		parser.ivDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each reply delete uses its own dialog. Cancelling and the request callbacks
				// dismiss it.
				final ProgressDialog progressDialog = createProgressDialog();

				showDialog(getString(R.string.delete_msg), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.show();
						boardReplyModel.deleteBoardReply(getApplicationContext(), boardReplyData.idx, board_idx, new OnHTTPListener() {

							@Override
							public void onSuccess(Object data) {
								// Searches from the last card and stops at the first tag that
								// matches; untagged views such as the paging spinner are skipped.
								for (int i = llReply.getChildCount(); --i > -1; ) {
									View view = llReply.getChildAt(i);
									if (view.getTag() != null && ((int) view.getTag()) == boardReplyData.idx) {
										llReply.removeView(view);
										break;
									}
								}
								progressDialog.dismiss();
								// The counters show one reply less; a reply being typed stays.
								if (downloadBoardDetailData != null) {
									downloadBoardDetailData.comment_count--;
									onApplyHTTPListener.onSuccess(downloadBoardDetailData);
								}
							}

							@Override
							public void onFail(int code, Object data) {
								progressDialog.dismiss();
							}
						});


					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();
					}
				});
			}
		});

		parser.ivReport.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialog(getString(R.string.report_msg), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Reply reports use the shared progressDialog. A successful report reloads
						// the whole post, and the reply list with it, through selectBoard.
						progressDialog.show();
						boardReplyModel.reportBoardReply(getApplicationContext(), boardReplyData.idx, new OnHTTPListener() {

							@Override
							public void onSuccess(Object data) {
								// 재조회
								selectBoard();
								progressDialog.dismiss();
							}

							@Override
							public void onFail(int code, Object data) {
								progressDialog.dismiss();
							}
						});
					}
				});
			}
		});
	}

	private void writeReply() {

		// Input that is only whitespace trims to empty and is rejected before any request is made.
		String contents = etReply.getText().toString().trim();

		if ("".equals(contents)) {

			Toast.makeText(getApplicationContext(), R.string.reply_insert_msg, Toast.LENGTH_SHORT).show();

		} else {
			ivReply.setVisibility(View.INVISIBLE);
			pbReplyWrite.setVisibility(View.VISIBLE);
			// Hides the keyboard and clears the field before the request, so the text is gone even
			// if the insert fails.
			onWrite();
			boardReplyModel.insertBoardReply(getApplicationContext(), board_idx, contents, new OnHTTPListener() {
				@Override
				public void onSuccess(Object data) {
					ivReply.setVisibility(View.VISIBLE);
					pbReplyWrite.setVisibility(View.INVISIBLE);

					BoardReplyData[] datas = (BoardReplyData[]) data;
					if (datas != null) {

						for (BoardReplyData boardReplyData : datas) {
							if (boardReplyData != null) addReplyData(boardReplyData);
						}

						// 댓글 등록 후 전면광고 노출여부를 결정 한다.
						int chance = (int) (Math.random() * 10);
						// Math.random()*10 truncated gives 0 to 9, so the interstitial ad shows
						// after about one in ten successful replies.
						if (chance == 0) {
							showGoogleInterstitial();
						}

					}

					// Bumps the local comment count so the counter updates without fetching the
					// post again.
					if (downloadBoardDetailData != null) {
						downloadBoardDetailData.comment_count++;
						onApplyHTTPListener.onSuccess(downloadBoardDetailData);
					}

					onWrite();
					// Reloads the first page, which removes the cards just appended and redraws
					// the list from the server.
					selectBoardReply();
				}

				@Override
				public void onFail(int code, Object data) {
					ivReply.setVisibility(View.VISIBLE);
					pbReplyWrite.setVisibility(View.INVISIBLE);

					progressDialog.dismiss();
					JSONObject mData = (JSONObject) data;
					// The template gets the punishment value and date from the failure JSON; if
					// either field is missing, the JSONException leaves the message unformatted.
					String msg = getString(R.string.punishment);
					// No reply came, so nothing tells of a punishment.
					if (mData == null) msg = getString(R.string.no_server_msg);
					else try {
						msg = String.format(msg, mData.getInt("punishment"), mData.getString("date"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

					new AlertDialog.Builder(DownloadDetailActivity.this).setMessage(msg).setCancelable(false)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									onWrite();
								}
							}).create().show();
				}
			});
		}
	}

	private void onWrite() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
		// Clearing the field and scrolling to the bottom keeps the reply input in view after each
		// send.
		etReply.setText("");
		scrollView.fullScroll(View.FOCUS_DOWN);
	}

	/**
	 * Models come from the shared MSModelManager registry by name, so this screen and others use
	 * the same instances.
	 */
	public DownloadBoardModel getDownloadBoardDetailModel() {
		return (DownloadBoardModel) MSModelManager.get("DownloadBoardModel");
	}

	public DownloadBoardListModel getListModel() {
		return (DownloadBoardListModel) MSModelManager.get("DownloadBoardListModel");
	}

	/**
	 * Parser
	 */
	public static class DownloadInfoViewParser {
		TextView tvTitle, tvIdx, tvNickname, tvGood, tvBad, tvDownloadCount, tvView, tvCommunity;
		ThumnailCircleImageView ivUserThum;

		/**
		 * Looks up the info fields inside the given container; setData passes llArtist.
		 */
		public DownloadInfoViewParser(View itemView) {
			tvIdx = (TextView) itemView.findViewById(R.id.tvIdx);
			tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
			tvNickname = (TextView) itemView.findViewById(R.id.tvNickname);
			tvGood = (TextView) itemView.findViewById(R.id.tvGood);
			tvBad = (TextView) itemView.findViewById(R.id.tvBad);
			tvDownloadCount = (TextView) itemView.findViewById(R.id.tvDownloadCount);
			tvView = (TextView) itemView.findViewById(R.id.tvView);
			tvCommunity = (TextView) itemView.findViewById(R.id.tvCommunity);
			ivUserThum = (ThumnailCircleImageView) itemView.findViewById(R.id.ivUserThum);
		}

		/**
		 * 다운로드 정보를 업데이트 한다.
		 */
		public void applyData(DownloadBoardDetailData downloadBoardDetailData) {
			tvIdx.setText("#" + downloadBoardDetailData.idx);
			tvTitle.setText(downloadBoardDetailData.title);
			tvNickname.setText(downloadBoardDetailData.nickname);
			tvGood.setText(String.format("%d", downloadBoardDetailData.good));
			tvBad.setText(String.format("%d", downloadBoardDetailData.bad));
			tvDownloadCount.setText(String.format("%d", downloadBoardDetailData.download_count));
			tvView.setText(String.format("%d", downloadBoardDetailData.view_count));
			tvCommunity.setText(String.format("%d", downloadBoardDetailData.comment_count));

			// A null or empty thumbnail shows the default user image in place of a network load.
			if (downloadBoardDetailData.thum != null && !"".equals(downloadBoardDetailData.thum)) {
				ivUserThum.loadImage(downloadBoardDetailData.thum);
			} else ivUserThum.noUserThumbnail();
		}
	}

}
