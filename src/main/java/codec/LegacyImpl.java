package codec;

/**
 * The implementation for API levels below 34.
 */
public final class LegacyImpl implements Codec {
}
