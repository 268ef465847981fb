package kotlin.jvm.internal;

import kotlin.reflect.KDeclarationContainer;

/**
 * Declaration container that also supplies a Class through a().
 */
public interface d extends KDeclarationContainer {
    Class a();
}
