/*
 * Five gravity options, each carrying an int code from 1 to 5.
 */
package view;

public enum Gravity {
    CENTER(1),
    TOP(2),
    BOTTOM(3),
    START(4),
    END(5);
    
    public final int value;

    Gravity(int gravity) {
        this.value = gravity;
    }
}
