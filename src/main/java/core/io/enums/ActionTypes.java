/*
 * Enumerates kinds of actions, each paired with a display label that toString returns; for
 * example, READ_BY_ID prints Read_By_Id.
 */
package core.io.enums;

public enum ActionTypes {

    CREATE("Create"),
    UPDATE("Update"),
    DELETE("Delete"),
    DELETE_CREATE("Delete_Create"),
		READ_BY_ID("Read_By_Id"),
    READ_ALL("Read_All"),
    PROCESS("Process"),
    REPORT("Report"),
    UPLOAD("Upload"),
    DOWNLOAD("Download"),
    OTHER("Other"),
		UNKNOWN("Unknown");

    private final String text;

    ActionTypes(String text) {

			this.text = text;

    }

    @Override
    public String toString() {

        return text;

    }
}
