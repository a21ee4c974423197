/*
 * Writes a user config once before all tests and constructs the mod on it. The tests then check
 * two things: that those values are kept and the missing wood-type key is added with its default,
 * and that the type registries, module entry lists and ModConfig checks drop only ids matching a
 * rule.
 */
package dorriro.everycompat_just_enough_wood;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.mehvahdjukaar.every_compat.api.EntrySet;
import net.mehvahdjukaar.every_compat.api.SimpleModule;
import net.mehvahdjukaar.moonlight.api.set.leaves.LeavesTypeRegistry;
import net.mehvahdjukaar.moonlight.api.set.wood.WoodTypeRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RemovalRulesTest {
    /**
     * A relative path resolved against the working directory, and shared with ConfigFileTest,
     * which deletes the same file.
     */
    static final Path FILE = Path.of("config/everycompat_just_enough_wood.properties");
    /**
     * The file has no header and no remove-wood-type line, so init must append that one key while
     * leaving these two lines as written.
     */
    static final String RULES = "remove-leave-type=oak_leaves forestry:fireproof.* forestry:larch_leaves\nremove-entry=mcwstairs:railing mcwstairs:plat.*";

    @BeforeAll
    static void startWithUserConfig() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, RULES);
        new EveryCompatJustEnoughWood();
    }

    @Test
    void keepsUserValuesAndAddsMissingKey() throws Exception {
        // Splitting the joined string gives each user line plus the default wood rule, and all of
        // them must be in the file.
        assertTrue(Files.readAllLines(FILE).containsAll(List.of((RULES + "\nremove-wood-type=forestry:.*fireproof.*").split("\n"))));
    }

    @Test
    void removesMatchingWoodType() {
        // The wood registry gives a type only for planks whose matching _log block is registered,
        // so both logs are needed for a non-null result.
        Block.REGISTRY.put(id("forestry", "larch_log"), new Block());
        Block.REGISTRY.put(id("forestry", "fireproof_larch_log"), new Block());
        // The type forestry:fireproof_larch falls under the default rule forestry:.*fireproof.*.
        assertNull(new WoodTypeRegistry().detectTypeFromBlock(new Block(), id("forestry", "fireproof_larch_planks")));
        assertNotNull(new WoodTypeRegistry().detectTypeFromBlock(new Block(), id("forestry", "larch_planks")));
    }

    @Test
    void removesMatchingLeavesType() {
        // This id falls under the user rule forestry:fireproof.*, while oak leaves must still give
        // a type.
        assertNull(new LeavesTypeRegistry().detectTypeFromBlock(new Block(), id("forestry", "fireproof_larch_leaves")));
        assertNotNull(new LeavesTypeRegistry().detectTypeFromBlock(new Block(), id("minecraft", "oak_leaves")));
    }

    @Test
    void removesNamedEntryOfThatModOnly() {
        SimpleModule stairs = new SimpleModule("mcwstairs");
        SimpleModule roofs = new SimpleModule("mcwroofs");
        // The stub addEntry returns its argument, so null here means the rule mcwstairs:railing
        // stopped the entry.
        assertNull(stairs.addEntry(new EntrySet<>("railing")));
        stairs.addEntry(new EntrySet<>("stairs"));
        roofs.addEntry(new EntrySet<>("railing"));
        // roofs keeps railing because the rule names mcwstairs, not mcwroofs.
        assertEquals(List.of(new EntrySet<>("stairs")), stairs.entries);
        assertEquals(List.of(new EntrySet<>("railing")), roofs.entries);
    }

    @Test
    void rulesNeedNamespaceWholePathAndExactEntryName() {
        assertTrue(ModConfig.testLeaveType(id("forestry", "larch_leaves")));
        // The pattern must cover the whole path: dark_larch_leaves contains larch_leaves but is
        // not matched.
        assertFalse(ModConfig.testLeaveType(id("forestry", "dark_larch_leaves")));
        assertFalse(ModConfig.testLeaveType(id("minecraft", "larch_leaves")));
        // The rule mcwstairs:plat.* does not match platform, so entry rules compare names exactly,
        // not as patterns.
        assertFalse(ModConfig.testEntry("mcwstairs", "platform"));
    }

    private static ResourceLocation id(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }
}
