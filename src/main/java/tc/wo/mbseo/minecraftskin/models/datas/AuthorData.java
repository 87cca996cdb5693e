/*
 * Holds one author's idx, nickname, image fields and subscribe_board_idx.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class AuthorData {
    public int idx;
    public String nickname, char_img, thum;

    public int subscribe_board_idx;
}
