package app.selector;

public abstract class ApiLevel {

    /**
     * The API level the selector decides by; null while it is unknown.
     */
    public static Integer level;
}
