package moderncodec;

import codec.Codec;

/**
 * The implementation for API level 34 and later, and for an unknown level.
 */
public final class ModernImpl implements Codec {
}
