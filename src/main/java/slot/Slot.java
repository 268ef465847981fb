package slot;

/**
 * A default value that Defaults shares; built from three parts.
 */
public final class Slot {

    public Slot(Object a, Object b, Object c) {
    }
}
