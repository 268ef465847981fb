/*
 * One array of fourteen consecutive ids, 2130968847 through 2130968860, in ascending order.
 */
package view;

// Styleable attribute resource ids
public abstract class StyleAttributes {
    public static final int[] attrs = {2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853,
            2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860};
}
