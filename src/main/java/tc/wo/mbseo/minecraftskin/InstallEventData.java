/*
 * Event payload that Gson fills from the install event response.
 */
package tc.wo.mbseo.minecraftskin;

class InstallEventData {
    public String package_name;
    public String message;
    public String thumbnail;
}
