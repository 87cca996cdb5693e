/*
 * Holds a main domain and a sub_domain array, both starting empty rather than null.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class HTTPDomainData {
    public String main_domain = "";
    public String[] sub_domain = new String[]{};
}
