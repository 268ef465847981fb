/*
 * Checks at run time that an object is a Kotlin function of a given arity. b returns true only
 * when obj is a kotlin.Function whose arity equals i. a accepts null, and for any other object
 * that fails b it throws a ClassCastException naming the expected FunctionN type. Before throwing,
 * sanitizeStackTrace trims this class's frames from the trace.
 */
package kotlin.jvm.internal;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public abstract class r_2 {

    public static void a(int i, Object obj) {
        if (obj != null && !b(i, obj)) {
            // For i = 2 and a Function1 object, the message reads "<class> cannot be cast to
            // kotlin.jvm.functions.Function2".
            String functionClassName = "kotlin.jvm.functions.Function" + i;
            ClassCastException functionClassCastException = new ClassCastException(obj.getClass().getName() + " cannot be cast to " + functionClassName);
            Intrinsics.sanitizeStackTrace(functionClassCastException, r_2.class.getName());
            throw functionClassCastException;
        }
    }

    public static boolean b(int i, Object obj) {
        if (!(obj instanceof Function)) {
            return false;
        }
        int arity = -1;
        // A FunctionBase reports its own arity. Other functions take 0 to 4 from the first matching
        // FunctionN. Any other Function gives -1, which never matches a nonnegative i.
        if (obj instanceof FunctionBase) {
            arity = ((FunctionBase<?>) obj).getArity();
        } else if (obj instanceof Function0) {
            arity = 0;
        } else if (obj instanceof Function1) {
            arity = 1;
        } else if (obj instanceof Function2) {
            arity = 2;
        } else if (obj instanceof Function3) {
            arity = 3;
        } else if (obj instanceof Function4) {
            arity = 4;
        }
        return arity == i;
    }
}
