/*
 * Downloads the URL in params[0] on a background thread into a folder under the external storage
 * root. The file is named by the current epoch milliseconds with ".png". The absolute path goes in
 * realSaveFilePath, which is null after a failure. The path relative to the storage root is always
 * returned.
 */
package tc.wo.mbseo.dordalio.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileAsync extends AsyncTask<String, Void, String> {
    protected Context mContext;
    private ProgressDialog mDlg;
    /**
     * Set before the download starts, then reset to null by either catch block.
     */
    protected String realSaveFilePath = null;//절대경로
    private String folderPath;


    public DownloadFileAsync(Context context, String folderPath) {
        super();
        mContext = context;
        this.folderPath = folderPath;

    }

    public String getRealSaveFilePath() {
        return realSaveFilePath;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String filename = System.currentTimeMillis() + ".png";

        InputStream is = null;
        OutputStream os = null;
        byte[] buffer = new byte[1024];
        int size;

        //저장 경로
        String baseDir = Environment.DIRECTORY_PICTURES;
        Environment.getExternalStoragePublicDirectory(baseDir);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        //폴더명
        String resultFolderPath = "/" + folderPath + "/";
        // Two tasks started in the same millisecond would get the same file name.
        realSaveFilePath = path + resultFolderPath + filename;
        try {

            File localPath = new File(path + resultFolderPath);
            // If the folder can't be made, opening the file fails with an IOException and the path
            // becomes null.
            if (!localPath.isDirectory()) {
                localPath.mkdirs();
            }

            Thread.sleep(100);
            // Only params[0] is read. A malformed URL throws MalformedURLException, an
            // IOException, so it is caught below.
            URL u = new URL(params[0]);
            URLConnection connection = u.openConnection();
            connection.connect();
            connection.getContentLength();


            is = new BufferedInputStream(u.openStream());
            os = new FileOutputStream(path + resultFolderPath + filename);

            // Copy bytes to the image file
            while ((size = is.read(buffer)) != -1) {
                // Writes only the bytes from this read, since the last read may fill part of the
                // buffer.
                os.write(buffer, 0, size);
            }

            os.flush();
            os.close();
            is.close();
        } catch (InterruptedException e) {
            realSaveFilePath = null;
            e.printStackTrace();
        } catch (IOException e) {
            realSaveFilePath = null;
            e.printStackTrace();
        } finally {
            // Closing again after a finished copy does nothing.
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Returned even after a failure, so callers must check getRealSaveFilePath for null to
        // know whether the file exists.
        String newPathDownloadFileName = resultFolderPath + filename;

        return newPathDownloadFileName;

    }

    /**
     * Runs on the main thread with the relative path. It is empty here, so a subclass must
     * override it to react.
     */
    @Override
    protected void onPostExecute(String result) {

    }
}
