/*
 * Holds a template's name, file path and imageType as public fields.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class TempleteData {
    public String name;
    public String path;
    public int imageType;   // 파일 타입
}
