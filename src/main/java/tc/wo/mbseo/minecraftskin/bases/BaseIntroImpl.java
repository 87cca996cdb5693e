/*
 * Runs a one-shot delay on a java.util.Timer and passes its end on to a wrapped BaseIntro.
 * onFinishDelayTime runs on the timer's background thread.
 */
package tc.wo.mbseo.minecraftskin.bases;

import java.util.Timer;
import java.util.TimerTask;

public class BaseIntroImpl implements BaseIntro {
    protected BaseIntro intro;
    public BaseIntroImpl(BaseIntro intro) {
        this.intro = intro;
    }

    @Override
    public void startDelay(int delay) {
        // Each call makes its own Timer, so overlapping delays run separately.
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
        // With a null intro the finish does nothing.
        if(intro!=null)
            intro.onFinishDelayTime();
    }
}
