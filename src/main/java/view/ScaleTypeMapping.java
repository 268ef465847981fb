/*
 * Builds lookup tables indexed by enum ordinal once, when the class loads. Only the
 * ImageView.ScaleType table is stored in a field: CENTER_CROP, CENTER_INSIDE and FIT_CENTER map to
 * 1, 2 and 3, and every other scale type maps to 0.
 */
package view;

import android.widget.ImageView;

// Ordinal lookup tables for switches over these enums
public abstract class ScaleTypeMapping {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // Each entry equals that constant's value field, since the ordinals follow declaration
        // order.
        int[] flowDirections = new int[FlowDirection.values().length];
        flowDirections[0] = 1;
        flowDirections[1] = 2;
        flowDirections[2] = 3;
        flowDirections[3] = 4;
        int[] gravities = new int[Gravity.values().length];
        gravities[0] = 1;
        gravities[1] = 2;
        gravities[2] = 3;
        gravities[3] = 4;
        gravities[4] = 5;
        int[] scaleTypes = new int[ImageView.ScaleType.values().length];
        // Indexing by ordinal() keeps the table right whatever order the platform declares
        // ScaleType in.
        scaleTypes[ImageView.ScaleType.CENTER_CROP.ordinal()] = 1;
        scaleTypes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 2;
        scaleTypes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 3;
        $SwitchMap$android$widget$ImageView$ScaleType = scaleTypes;
    }
}
