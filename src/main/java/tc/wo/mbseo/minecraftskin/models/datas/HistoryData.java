/*
 * Pairs an idx with a color int, both set by the constructor and publicly writable.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class HistoryData {
    public int idx, color;

    public HistoryData(int idx, int color) {
        this.idx = idx;
        this.color = color;
    }
}
