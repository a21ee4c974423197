// Stand-in for Every Compat's EntrySet.
package net.mehvahdjukaar.every_compat.api;

import net.mehvahdjukaar.moonlight.api.set.BlockType;

public record EntrySet<T extends BlockType>(String getName) {
}
