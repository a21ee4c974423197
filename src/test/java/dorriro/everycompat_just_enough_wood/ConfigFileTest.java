/*
 * Checks that constructing the mod with no config file present creates one holding the header line
 * and the default value of each of the three keys.
 */
package dorriro.everycompat_just_enough_wood;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void writesHeaderAndDefaultsWhenAbsent() throws Exception {
        Path file = RemovalRulesTest.FILE;
        Files.createDirectories(file.getParent());
        // Deleting first means the constructor finds no file, so defaults get written instead of
        // user values being kept.
        Files.deleteIfExists(file);
        new EveryCompatJustEnoughWood();
        assertTrue(Files.readAllLines(file).containsAll(List.of("# Flyme2Tomorrow Mod configuration file",
                "remove-wood-type=forestry:.*fireproof.*", "remove-leave-type=", "remove-entry=mcwstairs:platform")));
    }
}
