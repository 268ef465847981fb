package kotlin.jvm.internal;

import function.Function;

/**
 * Function that reports its own parameter count through getArity().
 */
public interface h extends Function {
    int getArity();
}
