package kotlin.jvm.internal;

import reflect.DeclarationContainer;

/**
 * Declaration container that also supplies a Class through a().
 */
public interface d extends DeclarationContainer {
    Class a();
}
