/*
 * Holds one install event row; getRegistration parses the registration string with DateUtil's
 * DB_DATE_FORMAT into a Calendar on each call.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

import java.util.Calendar;

import tc.wo.mbseo.dordalio.utils.DateUtil;

public class InstallEventDownloadData {
    public int idx;
    public int user_idx;
    public String package_name;
    public String registration;

    public Calendar getRegistration() {
        return DateUtil.parseDateFormat(registration, DateUtil.DB_DATE_FORMAT);
    }
}
