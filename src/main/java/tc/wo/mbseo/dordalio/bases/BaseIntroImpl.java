package tc.wo.mbseo.dordalio.bases;

import tc.wo.mbseo.minecraftskin.bases.BaseIntro;

import java.util.Timer;
import java.util.TimerTask;

/**
 * BaseIntro 템플릿 클래스 구현부
 */
public class BaseIntroImpl implements BaseIntro {
    //implement 대상
    protected BaseIntro intro;

    public BaseIntroImpl(BaseIntro intro) {
        this.intro = intro;
    }

    @Override
    public void startDelay(int delay) {
        //delay ms 후 onFinishDelayTime 콜백 발생
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer's thread ends once this single task has run.
                timer.cancel();
                onFinishDelayTime();
            }
        }, delay);
    }

    @Override
    public void onFinishDelayTime() {
        if (intro != null) intro.onFinishDelayTime();
    }
}
