/*
 * Holds three base domains, each starting as an empty string rather than null.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class DomainData {
    public String main_domain = "",
                  sub_domain = "",
                  image_upload_domain = "";
}
