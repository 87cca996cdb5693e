/*
 * Holds one artist row: idx, nickname, thum, good/bad/download counts and rank.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class ArtistData {
    public int idx;
    public String nickname, thum;
    public int good, bad, download;
    public int rank;
}
