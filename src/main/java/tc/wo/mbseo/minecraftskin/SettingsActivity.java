/*
 * Settings screen with a toolbar Up button, two links that open external pages in a viewing app,
 * and a My Page entry that opens ArtistDownloadListActivity for the signed-in user. The login
 * check runs asynchronously at start; until it succeeds userData is null and My Page does nothing.
 */
package tc.wo.mbseo.minecraftskin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Set only by a successful login check; it stays null if the check fails.
     */
    private UserData userData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(getString(R.string.settings));

        findViewById(R.id.tvLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goURL("https://docs.google.com/spreadsheets/d/EXAMPLE_SHEET_ID/edit?usp=sharing");
            }
        });

        findViewById(R.id.ivFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goURL("https://www.facebook.com/example-app/");
            }
        });

        // Runs asynchronously, so taps on My Page before the reply arrives are ignored.
        getUserModel().checkLogin(this, new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object response) {
                userData = (UserData) response;
            }

            @Override
            public void onFail(int code, Object exception) {

            }
        });

        findViewById(R.id.tvMyPage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userData != null) {
                    Intent intent = new Intent(SettingsActivity.this, ArtistDownloadListActivity.class);
                    // The user's idx is passed under the extra key user_idx.
                    intent.putExtra("user_idx", userData.idx);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Hands the parsed URI to the system with ACTION_VIEW, which picks the app that opens it.
     */
    protected void goURL(String url){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar Up arrow behaves like the back button; the event is still passed on to
        // super.
        if(id == android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks the model up by name in MSModelManager on every call and casts it.
     */
    public UserModel getUserModel(){
        UserModel userModel = (UserModel) MSModelManager.get("UserModel");
        return userModel;
    }
}
