/*
 * Holds one user row; getCheckDate parses check_date with DateUtil's DB_DATE_FORMAT into a
 * Calendar on each call.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

import java.util.Calendar;

import tc.wo.mbseo.dordalio.utils.DateUtil;

public class UserData {
    public int idx, comment, good, bad;
    public String nickname, thum, register_date, check_date, message, push_token;

    public Calendar getCheckDate() {
        return DateUtil.parseDateFormat(check_date, DateUtil.DB_DATE_FORMAT);
    }
}
