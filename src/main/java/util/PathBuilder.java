package util;

public abstract class PathBuilder {

    /**
     * Joins the two strings, e.g. ("contact_id=", "7") gives "contact_id=7".
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
