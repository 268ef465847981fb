package selectorbase;

import codec.Codec;

/**
 * Chooses the Codec implementation to use.
 */
public abstract class BaseSelector {

    public abstract Codec create();
}
