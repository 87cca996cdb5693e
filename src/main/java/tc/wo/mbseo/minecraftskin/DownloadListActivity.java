/*
 * Main skin list screen: it hosts a tabbed ViewPager of list fragments, an upload button and
 * toolbar controls for language, Grid/List layout, the user's own uploads and settings. After the
 * views are bound, init() wires every listener, starts an asynchronous login check through the
 * shared UserModel and shows the current language. An upload passes through an active-user check,
 * the upload dialog and a daily counter that may require a reward ad before the detail screen of
 * the new board opens. The Grid/List choice is held in the type field, pushed to every pager
 * fragment and persisted through BaseDownloadListFragment.
 */
package tc.wo.mbseo.minecraftskin;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.minecraftskin.adapters.DownloadFragmentPagerAdapter;
import tc.wo.mbseo.minecraftskin.bases.BaseActivity;
import tc.wo.mbseo.minecraftskin.bases.BaseAdActivity;
import tc.wo.mbseo.minecraftskin.bases.BaseUserInfoActivity;
import tc.wo.mbseo.minecraftskin.fragments.BoardInsertFragmentCard;
import tc.wo.mbseo.minecraftskin.fragments.EventDialogFragment;
import tc.wo.mbseo.minecraftskin.fragments.ImageInertDialogFragment;
import tc.wo.mbseo.minecraftskin.fragments.MessageInsertDialogFragmentCard;
import tc.wo.mbseo.minecraftskin.fragments.NicknameInsertDialogFragmentCard;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseDialogFragment;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseDownloadListFragment;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseInsertDialogFragmentCard;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseRecyclerviewListFragment;
import tc.wo.mbseo.minecraftskin.listeners.OnDownLoadListener;
import tc.wo.mbseo.minecraftskin.models.DomainModel;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.LanguageCategoryModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;
import tc.wo.mbseo.minecraftskin.models.datas.LanguageCategoryData;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.dordalio.https.HTTPServer;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class DownloadListActivity extends BaseUserInfoActivity implements OnDownLoadListener{
    private FloatingActionButton fbBoardAdd;
    private ViewPager viewpager;
    private ImageView ivSettings, ivTableType, icTitleNickname, ivMe;
    private TextView tvTitle, tvLanguage;
    private TabLayout tabs;
    /**
     * Filled only through addDownloadListFragment and removeDownloadListFragment; nothing in this
     * class adds to it directly.
     */
    private ArrayList<BaseDownloadListFragment> downloadListFragments = new ArrayList<>();
    private DownloadFragmentPagerAdapter pagerAdapter = null;
    /**
     * Current layout mode; it starts as Grid, but init() replaces it with the saved choice, and
     * setTableType keeps it in step with the toggle icon.
     */
    private BaseRecyclerviewListFragment.TableType type = BaseRecyclerviewListFragment.TableType.Grid;
    /**
     * Shared callback for the login checks in this screen: a successful check hands the UserData
     * to onUserDataUpdate so the header refreshes; failures are ignored and the previous user
     * state stays on screen.
     */
    private HttpModel.OnHTTPListener onLoginHttpListener = new HttpModel.OnHTTPListener() {
        @Override
        public void onSuccess(Object responseData) {
            UserData userData = (UserData)responseData;
            onUserDataUpdate(userData);
        }

        @Override
        public void onFail(int code, Object responseData) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after super.onCreate returns; init() then sets listeners on
        // every one of them without null checks.
        super.onCreate(savedInstanceState);

        fbBoardAdd = (FloatingActionButton) findViewById(R.id.fbBoardAdd);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        ivSettings = (ImageView) findViewById(R.id.ivSettings);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tabs = (TabLayout) findViewById(R.id.tabs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivTableType = (ImageView) findViewById(R.id.ivTableType);
        icTitleNickname = (ImageView) findViewById(R.id.icTitleNickname);
        tvLanguage = (TextView)findViewById(R.id.tvLanguage);
        ivMe = (ImageView)findViewById(R.id.ivMe);
        // The toolbar becomes the action bar so the home-as-up arrow appears; its press is handled
        // in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }



        // init() must run after all view fields above are assigned.
        init();

    }

    /**
     * Layout resource for this screen, handed to the base activity.
     */
    @Override
    protected int getContentResId() {
        return R.layout.activity_download_list;
    }

    private void init() {
        icTitleNickname.setVisibility(View.VISIBLE);
        // The check is asynchronous: its result arrives later through onLoginHttpListener, after
        // the rest of init() has run.
        getUserModel().checkLogin(DownloadListActivity.this, onLoginHttpListener);

        fbBoardAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkinUploadView();
            }
        });

        pagerAdapter = new DownloadFragmentPagerAdapter(getSupportFragmentManager(), this);
        // Keeps as many off-screen pages as the adapter has, so no tab's page is dropped while
        // swiping between tabs.
        viewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewpager.setAdapter(pagerAdapter);
        // Tabs are built from the pager's adapter once it is attached.
        tabs.setupWithViewPager(viewpager);

        ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DownloadListActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        ivTableType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: Grid becomes List, and List (or any other value) becomes Grid.
                BaseRecyclerviewListFragment.TableType type = BaseRecyclerviewListFragment.TableType.Grid;
                if(DownloadListActivity.this.type == BaseRecyclerviewListFragment.TableType.Grid) {
                    type = BaseRecyclerviewListFragment.TableType.List;
                }
                setTableType(type);
            }
        });
        // Restores the mode saved by an earlier setTableType call; the toggle above reads this
        // field, so the first tap flips away from the saved mode.
        type = BaseDownloadListFragment.getTableType(this);
        tvLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the language list asynchronously and shows a single-choice dialog once it
                // arrives; a failed load shows nothing.
                LanguageCategoryModel.getInstance().selectLanguageCategory(DownloadListActivity.this, new HttpModel.OnHTTPListener() {
                    @Override
                    public void onSuccess(Object responseData) {
                        int idx = 0;
                        final LanguageCategoryData[] languageCategoryDataList = (LanguageCategoryData[])responseData;
                        String[] items = new String[languageCategoryDataList.length];
                        final LanguageCategoryModel model = LanguageCategoryModel.getInstance();

                        for(int i = 0; i < languageCategoryDataList.length; i++) {
                            LanguageCategoryData languageCategoryData = languageCategoryDataList[i];
                            items[i] = languageCategoryData.getDisplayName();
                            // Preselects the entry whose display name equals the current locale's
                            // display name; with no match index 0 stays selected, and if several
                            // match the last one wins.
                            if(model.getCurrentLocale(DownloadListActivity.this).getDisplayName().equals(items[i])) {
                                idx = i;
                            }
                        }
                        AlertDialog.Builder dialog = new AlertDialog.Builder(DownloadListActivity.this);
                        dialog.setSingleChoiceItems(items, idx, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LanguageCategoryData languageCategoryData = languageCategoryDataList[which];
                                // Saving the choice and restarting this activity with CLEAR_TOP
                                // rebuilds the screen so its texts load in the new language.
                                model.saveLanguage(DownloadListActivity.this, languageCategoryData);
                                dialog.dismiss();
                                Intent intent = new Intent(DownloadListActivity.this, DownloadListActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();
                    }

                    @Override
                    public void onFail(int code, Object responseData) {

                    }
                });
            }
        });

        ivMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again on each tap so the artist screen opens with the logged-in
                // user's idx; on failure nothing opens.
                getUserModel().checkLogin(DownloadListActivity.this, new HttpModel.OnHTTPListener() {
                    @Override
                    public void onSuccess(Object responseData) {
                        UserData userData = (UserData)responseData;
                        Intent intent = new Intent(getBaseContext(), ArtistDownloadListActivity.class);
                        intent.putExtra("user_idx", userData.idx);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(int code, Object responseData) {

                    }
                });
            }
        });

        // Shows the current locale name once all listeners are set.
        updateLanguage();
    }

    private void showSkinUploadView() {
        // Upload is offered only to active users; an inactive result does nothing.
        getUserModel().checkUserActive(DownloadListActivity.this, new UserModel.OnUserActiveListener() {
            @Override
            public void onCheck(Boolean isActive) {
                if(isActive) {
                    final BoardInsertFragmentCard boardInsertFragmentCard = new BoardInsertFragmentCard();
                    boardInsertFragmentCard.show(getSupportFragmentManager(), "");
                    // The listener is attached after show(); onUpdate runs when the dialog reports
                    // a change.
                    boardInsertFragmentCard.setOnDialogListener(new BaseDialogFragment.OnDialogListener() {
                        @Override
                        public void onUpdate() {
                            // downloadBoardDetailData is non-null only when an upload produced a
                            // board; otherwise only checkSelectBoard below runs.
                            if(boardInsertFragmentCard.downloadBoardDetailData != null) {
                                final int idx = boardInsertFragmentCard.downloadBoardDetailData.idx;
                                // checkAd() bumps the daily upload counter on every call, so it
                                // runs once per upload that produced a board.
                                if(checkAd()) {
                                    // When an ad is due, the detail screen opens only after the
                                    // reward is granted; closing the ad early opens nothing.
                                    playRewardAd(new BaseAdActivity.OnRewarded() {
                                        @Override
                                        public void onRewarded() {
                                            Intent intent = new Intent(DownloadListActivity.this, DownloadDetailActivity.class);
                                            intent.putExtra(DownloadDetailActivity.KEY_BOARD_ID, idx);
                                            DownloadListActivity.this.startActivity(intent);
                                        }

                                        @Override
                                        public void onClosed() {

                                        }
                                    });
                                } else {
                                    Intent intent = new Intent(DownloadListActivity.this, DownloadDetailActivity.class);
                                    intent.putExtra(DownloadDetailActivity.KEY_BOARD_ID, idx);
                                    startActivity(intent);
                                    // Math.random()*10 lies in [0,10); the cast yields 0 to 9, so
                                    // the interstitial shows for about one such upload in ten.
                                    int random = (int)(Math.random() * 10);
                                    if(random == 0) {
                                        showGoogleInterstitial();
                                    }
                                }
                            }
                            checkSelectBoard();
                        }
                    });
                }
            }
        });
    }

    // Counts uploads per day; for Korean, a reward ad is due on the 3rd upload and every 5th after it.
    private Boolean checkAd() {

        // State lives in a preference file named after this class: keyDate is the last upload
        // time, keyCount the uploads on that day.
        SharedPreferences sharedPreferences = getSharedPreferences(this.getClass().getName(), MODE_PRIVATE);

        Calendar current = Calendar.getInstance();
        Calendar update = Calendar.getInstance();
        // With no saved time, the default 0 is the epoch, which never matches today, so the first
        // upload starts the count at 1.
        update.setTimeInMillis(sharedPreferences.getLong("keyDate", 0));

        DateFormat df = DateFormat.getDateInstance();

        int count = sharedPreferences.getInt("keyCount", 0);
        // Days are compared by their formatted default-locale date, so any two times on the same
        // calendar day match.
        if(df.format(current.getTime()).equals(df.format(update.getTime()))) {
            count += 1;
        } else {
            count = 1;
        }
        // The new time and count are saved before the ad decision, so every call is counted even
        // when no ad follows.
        sharedPreferences.edit().putLong("keyDate", current.getTimeInMillis()).putInt("keyCount", count).apply();
        if("ko".equals(getString(R.string.language))) {
            // Examples: count 3 gives 0 and count 8 gives 5 % 5 = 0, so an ad is due; count 1
            // gives -2 because Java's remainder keeps the sign, and count 4 gives 1, so no ad.
            count = (count - 3) % 5;
            if(count == 0) {
                return true;
            }
        }

        return false;
    }

    private void updateLanguage() {
        // getDisplayName() renders the locale's name in the device's default language.
        Locale locale = LanguageCategoryModel.getInstance().getCurrentLocale(this);
        tvLanguage.setText(locale.getDisplayName());
    }

    private void setTableType(BaseRecyclerviewListFragment.TableType type) {
        this.type = type;
        // Grid icon by default, list icon only for List.
        int ic = R.mipmap.icon_grid;
        if(type == BaseRecyclerviewListFragment.TableType.List) {
            ic = R.mipmap.icon_list;
        }
        ivTableType.setImageResource(ic);
        // Pushes the mode to every page the adapter reports, skipping pages that are not download
        // list fragments.
        for(int i = 0; i < pagerAdapter.getCount(); i ++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if(fragment instanceof BaseDownloadListFragment) {
                BaseDownloadListFragment baseDownloadListFragment = (BaseDownloadListFragment)fragment;
                baseDownloadListFragment.setTableType(type);
            }
        }

        // Persists the mode so the next init() restores it.
        BaseDownloadListFragment.setTableType(this, type);
    }

    private void checkEventDialog() {
        final String eventUrl = "http://203.0.113.10/event_ad.json";
        HTTPServer.getInstance().get(eventUrl, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    int code = response.getInt("status");
                    if(code == 200) {
                        int adIdx = response.getInt("ad_idx");
                        int lastAdIdx = getSharedPreferences("event_ad", MODE_PRIVATE).getInt("ad_idx", 0);
                        JSONArray jsonArray = response.getJSONArray("data");
                        getSharedPreferences("event_ad", MODE_PRIVATE).edit().putInt("ad_idx", adIdx).apply();
                        if(adIdx != lastAdIdx) {
                            for(int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if(getString(R.string.language).equals(jsonObject.getString("language"))) {
                                    EventDialogFragment eventDialogFragment = new EventDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("imageURL", jsonObject.getString("image"));
                                    bundle.putString("url", jsonObject.getString("url"));
                                    eventDialogFragment.setArguments(bundle);
                                    eventDialogFragment.show(getSupportFragmentManager(), "");
                                    break;
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onIvMainUserThumClick() {
        // After the image dialog reports an update, login is checked again so the shared listener
        // reloads the user data.
        ImageInertDialogFragment imageInertDialogFragment = new ImageInertDialogFragment();
        imageInertDialogFragment.show(getSupportFragmentManager(), "");
        imageInertDialogFragment.setOnDialogListener(new BaseDialogFragment.OnDialogListener() {
            @Override
            public void onUpdate() {
                getUserModel().checkLogin(getBaseContext(), onLoginHttpListener);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow acts as back; the event still reaches super afterwards.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onTvTitleNicknameClick() {
        // A saved nickname triggers a fresh login check to reload user data; a failure shows a
        // short toast.
        final NicknameInsertDialogFragmentCard nicknameInsertDialogFragmentCard = new NicknameInsertDialogFragmentCard();
        nicknameInsertDialogFragmentCard.show(getSupportFragmentManager(), "");
        nicknameInsertDialogFragmentCard.setOnInsertListener(new BaseInsertDialogFragmentCard.OnInsertListener() {
            @Override
            public void onSuccess(Object responseData) {
                getUserModel().checkLogin(getBaseContext(), onLoginHttpListener);
            }

            @Override
            public void onFail() {
                Toast.makeText(DownloadListActivity.this, getString(R.string.no_nickname_insert_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onTvMessageClick() {
        // A saved message reloads user data through the shared login listener; a failure is
        // silent.
        final MessageInsertDialogFragmentCard messageInsertDialogFragmentCard = new MessageInsertDialogFragmentCard();
        messageInsertDialogFragmentCard.show(getSupportFragmentManager(), "");
        messageInsertDialogFragmentCard.setOnInsertListener(new BaseInsertDialogFragmentCard.OnInsertListener() {
            @Override
            public void onSuccess(Object responseData) {
                getUserModel().checkLogin(getBaseContext(), onLoginHttpListener);
            }

            @Override
            public void onFail() {
            }
        });
    }



    @Override
    protected void onUserDataUpdate(UserData userData) {
        super.onUserDataUpdate(userData);
    }

    protected void checkSelectBoard() {
        for(BaseDownloadListFragment baseDownloadListFragment : downloadListFragments) {
        }
    }

    /**
     * ArrayList keeps duplicates, so a fragment added twice stays listed once after a single
     * removal, which drops only the first match.
     */
    public void addDownloadListFragment(BaseDownloadListFragment downloadListFragment) {
        downloadListFragments.add(downloadListFragment);
    }

    public void removeDownloadListFragment(BaseDownloadListFragment downloadListFragment) {
        downloadListFragments.remove(downloadListFragment);
    }

    @Override
    public void download(final DownloadBoardData downloadBoardData) {
        // Runs the base class's download check with the board model; when the download completes,
        // checkSelectBoard is called.
        checkDownload(downloadBoardData, getDownloadBoardDetailModel(), new BaseActivity.DownloadListener() {
            @Override
            public void downloadComplete() {
                checkSelectBoard();
            }
        });
    }

    public UserModel getUserModel() {
        // Shared models are fetched by string key from MSModelManager and cast; a key bound to
        // another type fails with ClassCastException at the cast.
        return (UserModel)MSModelManager.get("UserModel");
    }

    public DownloadBoardModel getDownloadBoardDetailModel() {
        return (DownloadBoardModel)MSModelManager.get("DownloadBoardModel");
    }

    public DomainModel getDomainModel() {
        return (DomainModel)MSModelManager.get("DomainModel");
    }
}
