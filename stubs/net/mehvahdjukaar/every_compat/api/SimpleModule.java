// Stand-in for Every Compat's SimpleModule: keeps the entry sets it is given.
package net.mehvahdjukaar.every_compat.api;

import java.util.ArrayList;
import java.util.List;

import net.mehvahdjukaar.moonlight.api.set.BlockType;

public class SimpleModule extends CompatModule {
    public final List<EntrySet<?>> entries = new ArrayList<>();

    public SimpleModule(String modId) {
        super(modId);
    }

    public <T extends BlockType, S extends EntrySet<T>> S addEntry(S entrySet) {
        entries.add(entrySet);
        return entrySet;
    }
}
