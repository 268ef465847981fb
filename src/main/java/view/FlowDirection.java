/*
 * Four layout flow directions, each carrying an int code from 1 to 4.
 */
package view;

public enum FlowDirection {
    LEFT_TO_RIGHT(1),
    RIGHT_TO_LEFT(2),
    TOP_TO_BOTTOM(3),
    BOTTOM_TO_TOP(4);
    
    public final int value;

    FlowDirection(int flowDirection) {
        this.value = flowDirection;
    }
}
