package tc.wo.mbseo.dordalio.bases;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * UI 관련 자주 쓰는 라이브러리를 모아둔 인터페이스 클래스
 */
public interface BaseUI {
    /**
     * 콘텍스트 전달
     * @param context Activity, Service context 등 UI 관련 클래스 본체 전달 필요
     */
    void applyContext(Context context);

    /**
     * Toast을 띄우는 단축용 함수
     * @param msg 표시할 toast 메시지
     * @return Toast 객체
     */
    Toast toast (String msg);

    /**
     * String이 Null인지 검증하고 결과에 따라 토스트 메시지를 보여주는 함수
     * @param target 검증 대상 String
     * @param msgIsNull Null일 경우 보여줄 메시지
     * @return target가 Null이면 true, 아니면 false
     */
    boolean checkNullandToast(String target, String msgIsNull);

    /**
     * String이 Null인지 검증하고 결과에 따라 토스트 메시지를 보여주는 함수 (메시지를 스트링 리소스(R.string.*)에서 가져옴)
     * @param target 검증 대상
     * @param resientId 표시할 스트링 리소스 ID
     * @return target가 Null이면 true, 아니면 false
     */
    boolean checkNullandToast(String target, @StringRes int resientId);

    /**
     * String이 Null인지 검증
     * @param target 검증 대상
     * @return Null 여부
     */
    boolean isNull(String target);

    /**
     * AlertDialog를 생성하는 함수
     * @param context AlertDialog 표시용 context
     * @return 생성된 AlertDialog
     */
    AlertDialog createAlertDialog(@Nullable Context context);

    /**
     * View inflate용 함수 (실행중인 context에서 inflate 해야 함)
     * @param context 실행중인 context
     * @param resId inflate할 view layout 리소스 ID (R.layout. 어쩌구)
     * @param root root로 지정할 view 개체
     * @return inflate된 view 개체
     */
    View inflate(Context context, int resId, @Nullable ViewGroup root);
}
