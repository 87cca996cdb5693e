/*
 * Contract for starting a delay and being told when it ends.
 */
package tc.wo.mbseo.minecraftskin.bases;

public interface BaseIntro {
    public void startDelay(int delay);
    public void onFinishDelayTime();
}
