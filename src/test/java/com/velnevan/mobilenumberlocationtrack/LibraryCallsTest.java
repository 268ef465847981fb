/*
 * Checks a set of library-level helpers one at a time under Robolectric: the r_2 arity checks, the
 * as-you-type phone formatter, the circular outline provider, the enum and scale-type tables, the
 * API-level codec selector and the Defaults holders. The tests share only one piece of state, the
 * static ApiLevel.level. The selector test sets it and then always resets it to null, so test
 * order cannot matter. The formatting tests drive a real EditText, so the watcher sees each key as
 * a separate edit, as it would on a device.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mikhaellopez.circularimageview.CircularImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.defaults.Defaults;
import app.selector.ApiLevel;
import app.selector.SelectorFactory;
import codec.LegacyImpl;
import format.PhoneNumberWatcher;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.r_2;
import moderncodec.ModernImpl;
import view.CircleOutlineProvider;
import view.FlowDirection;
import view.Gravity;
import view.ScaleTypeMapping;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    /** r_2.a lets a Function1 and null through, and names the expected FunctionN when the arity is wrong. */
    @Test
    public void arityCheckPassesMatchingFunctionsAndThrowsNamingTheTarget() {
        Function1<Object, Object> identity = x -> x;
        // A Function1 at arity 1 and null at arity 3 must both return without throwing; the test
        // fails here if either call throws.
        r_2.a(1, identity);
        r_2.a(3, null);
        try {
            r_2.a(2, identity);
            fail("no ClassCastException");
        } catch (ClassCastException e) {
            // Only the end of the message is checked, so the part naming the lambda's own class
            // may vary; the message is also passed as the assertion text so it appears on failure.
            assertTrue(e.getMessage(), e.getMessage().endsWith("cannot be cast to kotlin.jvm.functions.Function2"));
        }
    }

    /** r_2.b takes a FunctionBase's own arity, and refuses anything that is not a Function. */
    @Test
    public void arityCountsThroughFunctionBaseAndRefusesNonFunctions() {
        // FunctionBase has the single abstract method getArity, so this lambda reports an arity of
        // 3.
        FunctionBase<Object> threeArgs = () -> 3;
        assertTrue(r_2.b(3, threeArgs));
        assertFalse(r_2.b(2, threeArgs));
        // A String is not a Function, so even arity 0 must give false.
        assertFalse(r_2.b(0, "not a function"));
    }

    /**
     * An India watcher pairs libphonenumber's formatter for region IN, built from the test
     * application, with country code 91.
     */
    private static PhoneNumberWatcher indiaWatcher() {
        PhoneNumberWatcher watcher = new PhoneNumberWatcher();
        watcher.formatter = PhoneNumberUtil.createInstance(RuntimeEnvironment.getApplication()).getAsYouTypeFormatter("IN");
        watcher.countryCode = 91;
        return watcher;
    }

    /**
     * Appends one character at a time, so the watcher gets one text change per key; a single
     * setText would hand it the whole number as one edit.
     */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().append(key);
        }
    }

    /** Typing an Indian mobile number digit by digit shows libphonenumber's grouping without the +91. */
    @Test
    public void typedNumberIsFormattedAsYouType() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(indiaWatcher());
        type(field, "9810012345");
        // Ten digits come out as five, a space and five, with no +91 in the field.
        assertEquals("98100 12345", field.getText().toString());
    }

    /** A separator typed by hand stops formatting until the field is emptied. */
    @Test
    public void handTypedSeparatorSwitchesFormattingOffUntilCleared() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        PhoneNumberWatcher watcher = indiaWatcher();
        field.addTextChangedListener(watcher);
        // The hyphen after the fifth digit is a non-digit typed by hand; from then on the text
        // stays exactly as typed.
        type(field, "98100-12345");
        assertTrue(watcher.manualEdit);
        assertEquals("98100-12345", field.getText().toString());

        // Emptying the field is what clears manualEdit, so the same digits typed again are
        // formatted.
        field.setText("");
        assertFalse(watcher.manualEdit);
        type(field, "9810012345");
        assertEquals("98100 12345", field.getText().toString());
    }

    private static Rect outlineBounds(int width, int height, int padding) {
        CircularImageView image = new CircularImageView(RuntimeEnvironment.getApplication());
        image.setPadding(padding, padding, padding, padding);
        // EXACTLY specs fix the measured size, and layout sets the bounds, so the provider reads
        // the given width and height instead of zeros.
        image.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, width, height);
        Outline outline = new Outline();
        new CircleOutlineProvider(image).getOutline(image, outline);
        Rect bounds = new Rect();
        // getRect succeeds only for a rectangular or rounded-rectangle outline, and a radius of
        // half the width then makes it a circle.
        assertTrue(outline.getRect(bounds));
        assertEquals(bounds.width() / 2f, outline.getRadius(), 0f);
        return bounds;
    }

    /** The outline is a circle on the view's smaller side, shrunk by the padding. */
    @Test
    public void outlineIsCircleOfSmallerSideLessPadding() {
        assertEquals(new Rect(0, 0, 80, 80), outlineBounds(100, 80, 0));
        // For 100 by 80 with padding 10, the smaller side 80 less 10 on each side gives 60, with
        // the bounds starting at 0, 0.
        assertEquals(new Rect(0, 0, 60, 60), outlineBounds(100, 80, 10));
        // Swapping width and height gives the same circle, so the smaller side is chosen whichever
        // axis it lies on.
        assertEquals(new Rect(0, 0, 60, 60), outlineBounds(80, 100, 10));
    }

    /** Enum values are ordinal + 1; the scale-type table maps the three handled types and leaves the rest 0. */
    @Test
    public void enumValuesAndScaleTypeTable() {
        // The first constant of each enum has value 1, the second 2, and so on.
        for (FlowDirection d : FlowDirection.values()) assertEquals(d.ordinal() + 1, d.value);
        for (Gravity g : Gravity.values()) assertEquals(g.ordinal() + 1, g.value);
        int[] table = ScaleTypeMapping.$SwitchMap$android$widget$ImageView$ScaleType;
        // The array is sized to every ScaleType, so a table of another length fails; types not set
        // below stay 0, since a new int array starts zeroed.
        int[] expected = new int[ImageView.ScaleType.values().length];
        expected[ImageView.ScaleType.CENTER_CROP.ordinal()] = 1;
        expected[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 2;
        expected[ImageView.ScaleType.FIT_CENTER.ordinal()] = 3;
        assertArrayEquals(expected, table);
    }

    /** API 33 gets the legacy codec; 34 and an unknown level get the modern one. */
    @Test
    public void selectorPicksCodecByApiLevel() {
        // ApiLevel.level is static, so the finally block sets it back to null even when an
        // assertion fails, and later tests never see 33 or 34.
        try {
            ApiLevel.level = 33;
            assertTrue(new SelectorFactory().create() instanceof LegacyImpl);
            ApiLevel.level = 34;
            assertTrue(new SelectorFactory().create() instanceof ModernImpl);
            ApiLevel.level = null;
            assertTrue(new SelectorFactory().create() instanceof ModernImpl);
        } finally {
            ApiLevel.level = null;
        }
    }

    /** Defaults holds the shared empty Slot and no fallback. */
    @Test
    public void defaultsHoldSharedEmptySlotAndNoFallback() {
        assertNotNull(Defaults.empty);
        assertNull(Defaults.fallback);
    }
}
