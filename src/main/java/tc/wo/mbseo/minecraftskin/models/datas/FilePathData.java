/*
 * Holds two paths, char_img_path and char_thum_path, as public fields.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class FilePathData {
    public String char_img_path, char_thum_path;
}
