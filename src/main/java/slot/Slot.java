package slot;

/**
 * Holds three values as given.
 */
public final class Slot {
    public final Object a;
    public final Object b;
    public final Object c;

    public Slot(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
