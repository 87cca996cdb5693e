/*
 * Holds one reply row; idx starts at -1 and my at 0 until assigned.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class BoardReplyData {
    public int comment_count, user_idx;
    public int my = 0;
    public int idx = -1;

    public String nickname, thum, register_date, content;

    public int good, bad;
}
