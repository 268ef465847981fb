package kotlin.jvm.internal;

import kotlin.Function;

/**
 * Function that reports its own parameter count through getArity().
 */
public interface h extends Function {
    int getArity();
}
