package codec;

/**
 * The implementation chosen by a selector.
 */
public interface Codec {
}
