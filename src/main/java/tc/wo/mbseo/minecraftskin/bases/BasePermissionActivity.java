package tc.wo.mbseo.minecraftskin.bases;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the storage permissions that saving and opening skins need, and logs events. The
 * analytics service is not rebuilt here: events go to the log.
 */
public class BasePermissionActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_PERMISSION = 1000;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    protected void checkPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSION);
                return;
            }
        }
    }

    protected void logEvent(String name, Bundle params) {
        Log.i(getClass().getSimpleName(), "event " + name + " " + params);
    }
}
