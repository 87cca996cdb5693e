/*
 * Shows one artist's download boards as tabs. The artist's index comes from saved state or the
 * launching intent, and a loading dialog stays up while ArtistModel fetches the artist. When the
 * data arrives, the title is set and a login check runs through the shared UserModel. The tabs are
 * then built: three when the logged-in user is that artist, two otherwise. Every fragment receives
 * the artist index as an argument, and a failure in either request closes the dialog and shows a
 * message.
 */
package tc.wo.mbseo.minecraftskin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import tc.wo.mbseo.minecraftskin.bases.BaseActivity;
import tc.wo.mbseo.minecraftskin.bases.BaseUserInfoActivity;
import tc.wo.mbseo.minecraftskin.components.LoadingDialog;
import tc.wo.mbseo.minecraftskin.fragments.ArtistDownloadBoardFragment;
import tc.wo.mbseo.minecraftskin.fragments.LikedDownloadBoardFragment;
import tc.wo.mbseo.minecraftskin.fragments.RepliedDownloadBoardFragment;
import tc.wo.mbseo.minecraftskin.listeners.OnDownLoadListener;
import tc.wo.mbseo.minecraftskin.models.ArtistModel;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class ArtistDownloadListActivity extends BaseUserInfoActivity implements OnDownLoadListener {

    /**
     * Key used both for the intent extra and for saved instance state.
     */
    public static final String KEY_USER_IDX = "user_idx";

    private int idx;
    private ViewPager vpContent;
    private ArtistFragmentPagerAdapter fragmentPagerAdapter = null;
    private LoadingDialog loadingDialog;
    private Toolbar toolbar;
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabs = findViewById(R.id.tabs);
        vpContent = findViewById(R.id.vpContent);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Saved state wins over the intent; with neither, idx is -1 and is still passed to
        // selectArtist.
        if(savedInstanceState != null) {
            idx = savedInstanceState.getInt(KEY_USER_IDX);
        }else{
            Intent intent = getIntent();
            idx = intent.getIntExtra(KEY_USER_IDX, -1);
        }

        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(this);
        // Closed in initViewPager on success or in onLoadFail on either failed request.
        loadingDialog.show();
        ArtistModel model = new ArtistModel();
        model.selectArtist(this, idx, new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object userData) {
                // The success payload is cast to UserData, so the model must deliver that type.
                onUserDataUpdate((UserData) userData);
            }

            @Override
            public void onFail(int status, Object userData) {
                onLoadFail();
            }
        });
    }


    @Override
    protected void onUserDataUpdate(final UserData userData) {
        super.onUserDataUpdate(userData);

        CollapsingToolbarLayout toolBarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        // The title is left unchanged when either the layout or the user data is missing.
        if (toolBarLayout != null && userData != null) {
            toolBarLayout.setTitle(userData.nickname);
        }

        UserModel model = getUserModel();
        // Runs after the artist is loaded because the tab set depends on comparing the logged-in
        // user's idx with the artist's.
        model.checkLogin(this, new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object o) {
                UserData data = (UserData) o;
                FragmentItem[] items = null;
                // The "replied" tab is only shown on the logged-in user's own page
                if(data != null && userData != null && data.idx == userData.idx) {
                    items = new FragmentItem[] {
                            new FragmentItem(new ArtistDownloadBoardFragment(), getString(R.string.skins)),
                            new FragmentItem(
                                new LikedDownloadBoardFragment(), getString(R.string.liked)
                            ),
                            new FragmentItem(
                                    new RepliedDownloadBoardFragment(), getString(R.string.replied)
                            )
                    };
                }else {
                    items = new FragmentItem[]{
                            new FragmentItem(new ArtistDownloadBoardFragment(), getString(R.string.skins)),
                            new FragmentItem(
                                    new LikedDownloadBoardFragment(), getString(R.string.liked)
                            )
                    };
                }
                initViewPager(items);
            }

            @Override
            public void onFail(int status, Object data) {
                onLoadFail();
            }
        });
    }
    private void initViewPager(FragmentItem[] items) {
        fragmentPagerAdapter = new ArtistFragmentPagerAdapter(getSupportFragmentManager(), items);
        Bundle bundle = new Bundle();
        // One Bundle is shared by every fragment, under ArtistDownloadBoardFragment's key; it is
        // set before setAdapter so the arguments are in place before the pager adds the fragments.
        bundle.putInt(ArtistDownloadBoardFragment.KEY_USER_IDX, idx);
        fragmentPagerAdapter.setArguments(bundle);
        vpContent.setAdapter(fragmentPagerAdapter);
        tabs.setupWithViewPager(vpContent);

        // Nulled after dismissal so the dialog is closed only once on this path.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Nothing to show: the loading dialog closes and the user is told.
     */
    private void onLoadFail() {
        // Reached from both the artist request and the login check.
        loadingDialog.dismiss();
        Toast.makeText(this, R.string.no_server_msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected int getContentResId() {
        return R.layout.activity_artist_download_list;
    }

    @Override
    protected void setBackgroundThumbnail(Bitmap bitmap) {

    }


    private UserModel getUserModel() {
        // Models are looked up in the shared manager by simple class name, and the result is cast
        // to the expected type.
        return (UserModel) MSModelManager.get(UserModel.class.getSimpleName());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so a recreated activity reloads the same artist instead of reading the intent
        // again.
        outState.putInt(KEY_USER_IDX, idx);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button acts as back, and the event is still passed to super.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void download(DownloadBoardData data) {
        // Download checks go through the base class with the shared DownloadBoardModel; nothing
        // extra happens here on completion.
        checkDownload(data, getDownloadBoardDetailModel(), new BaseActivity.DownloadListener() {
            @Override
            public void downloadComplete() {

            }
        });
    }

    public DownloadBoardModel getDownloadBoardDetailModel() {
        return (DownloadBoardModel) MSModelManager.get(DownloadBoardModel.class.getSimpleName());
    }
}
