package app.selector;

import codec.Codec;
import codec.LegacyImpl;
import moderncodec.ModernImpl;
import selectorbase.BaseSelector;

public class SelectorFactory extends BaseSelector {

    /**
     * Builds a new Codec on every call; final, so subclasses cannot change this choice.
     */
    @Override
    public final Codec create() {
        // an unknown API level also gets the modern implementation
        if (ApiLevel.level == null || ApiLevel.level >= 34)
            return new ModernImpl();

        // API levels below 34 use the legacy implementation
        return new LegacyImpl();
    }

}
