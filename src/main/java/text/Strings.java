package text;

public abstract class Strings {

    /**
     * Appends the number to the text, e.g. (2, "kotlin.jvm.functions.Function") gives
     * "kotlin.jvm.functions.Function2".
     */
    public static String concat(int number, String text) {
        return text + number;
    }
}
