/*
 * Adds a fixed save folder and user feedback to the generic async downloader. After the parent's
 * post-execute step, a non-empty inherited realSaveFilePath counts as success: the media scanner
 * is told about the file, a toast shows the completion message followed by the result, and the
 * optional listener gets the saved path. Otherwise the no_server_msg string is shown.
 */
package tc.wo.mbseo.minecraftskin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.dordalio.utils.DownloadFileAsync;

public class MSDownloadFileAsync extends DownloadFileAsync {
    private OnFileDownloadListener onFileDownloadListener;

    /**
     * 파일 다운로드 완료 후 발생하는 이벤트 리스너 클래스 (비동기 파일 다운로드 스레드 완료가 아님에 주의)
     */
    public interface OnFileDownloadListener {
        void fileDownloadComplete(String filename);
    }

    public MSDownloadFileAsync(Context context, OnFileDownloadListener onFileDownloadListener) {
        super(context, Config.SAVE_FOLDER);

        this.onFileDownloadListener = onFileDownloadListener;
    }

    public MSDownloadFileAsync(Context context) {
        super(context, Config.SAVE_FOLDER);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        String message = "";
        // Success depends on the saved path, not on result, which is only added to the message.
        if (realSaveFilePath != null && !"".equals(realSaveFilePath)) {
            //다운로드 완료 후 미디어 스캐너를 실행시켜서 디바이스에 저장되었다고 알린다.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + getRealSaveFilePath())));

            message = mContext.getString(R.string.save_complete_msg) + "\n" + result;

            //파일 다운로드 완료 이벤트 발생 (있으면)
            if (onFileDownloadListener != null) onFileDownloadListener.fileDownloadComplete(getRealSaveFilePath());
        }
        else {
            message = mContext.getString(R.string.no_server_msg);
        }

        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }
}
