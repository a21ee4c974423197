/*
 * Loads removal rules from a properties file under config and adds defaults for any missing keys.
 * It then turns each rule string into lists grouped by key, and the test methods read those lists.
 * init must run first: until it does, all three maps are empty and every test returns false. Each
 * rule value is made of space-separated key:value tokens. Wood and leaves values are compiled to
 * regular expressions, while entry values are kept as plain strings.
 */
package dorriro.everycompat_just_enough_wood;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;

public class ModConfig {
    private static final File CONFIG_FILE = new File("config/%s.properties".formatted("everycompat_just_enough_wood"));
    private static final Properties properties = new Properties();
    private static final Properties defaultProperties = new Properties();

    /**
     * Keyed by the text before the first colon of each token, and filled only by init through
     * fill.
     */
    private static final Map<String, List<Pattern>> removeBlockTester = new HashMap<>();
    private static final Map<String, List<Pattern>> removeLeavesBlockTester = new HashMap<>();
    private static final Map<String, List<String>> removeEntryTester = new HashMap<>();
    public static void init(){


        // Defaults go in first so that a new file can be written from them and an existing file
        // can be topped up with missing keys.
        loadDefaultProperties();

        if (!CONFIG_FILE.exists()) {
            properties.putAll(defaultProperties);
            saveProperties();
        }

        // When the file was just written, this re-reads the same defaults. A read failure is
        // swallowed, leaving whatever the properties already hold.
        try  ( InputStream input = new FileInputStream(CONFIG_FILE)){
            properties.load(input);

            // Track whether we need to save missing defaults

            boolean missingKeysAdded = false;
            // Ensure all default keys exist in the properties
            for (String key : defaultProperties.stringPropertyNames()) {
                // Only absent keys get a default, so a key that is present with an empty value
                // stays empty and disables that rule.
                if (!properties.containsKey(key)) {
                    properties.setProperty(key, defaultProperties.getProperty(key));
                    missingKeysAdded = true;
                }
            }
            // Save the file again if new defaults were added
            if (missingKeysAdded) {
                saveProperties();
            }

        }catch (IOException ignored){

        }

        // Each fill call clears and rebuilds its map, so calling init again replaces the earlier
        // rules instead of adding to them.
        fill(removeBlockTester,properties.getProperty("remove-wood-type"), Pattern::compile);
        fill(removeLeavesBlockTester,properties.getProperty("remove-leave-type"),Pattern::compile);
        fill(removeEntryTester,properties.getProperty("remove-entry"),Function.identity());




    }

    /**
     * Splits on single spaces and cuts each token at its first colon. Tokens without a colon are
     * skipped, including the empty token that an empty value or doubled spaces produce. For
     * "forestry:.*fireproof.* forestry:a:b", the map gets forestry -> [.*fireproof.*, a:b], with
     * repeated keys appending in order.
     */
    public static <T> void fill(Map<String, List<T>> map, String listString, Function<String,T> function) {
        map.clear();
        for (String s : listString.split(" ")) {
            var i = s.indexOf(":");
            if (i >= 0) {
                var name = s.substring(0, i);
                var p = s.substring(i + 1);
                map.compute(name, (k, v) -> {
                    if (v == null)
                        v = new ArrayList<>();
                    v.add(function.apply(p));
                    return v;
                });
            }
        }
    }

    private static void loadDefaultProperties() {
        defaultProperties.setProperty("remove-wood-type", "forestry:.*fireproof.*");
        defaultProperties.setProperty("remove-leave-type", "");
        defaultProperties.setProperty("remove-entry", "mcwstairs:platform");
    }




    /**
     * Writes the header, then one key=value line per property as plain text without escaping. A
     * write failure is only printed, so init carries on with the values already in memory.
     */
    private static void saveProperties() {
        try (
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(CONFIG_FILE), StandardCharsets.UTF_8))
        ) {
            // Write comments
            writer.write("""
                    # Flyme2Tomorrow Mod configuration file
                    # This file defines removal rules for specific block types and registry entries.
                    # Values for 'remove-wood-type' and 'remove-leave-type' support regular expressions.
                    # 'remove-entry' only accepts exact registry names (no regex).
                    # Lines follow the format: modid=name
                    # Leave a value empty to disable that rule.""");
            writer.newLine();

            // Write properties
            for (String key : properties.stringPropertyNames()) {
                String value = properties.getProperty(key);
                writer.write(key + "=" + value);
                writer.newLine();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only if the map has a list under the value of m_135827_ and one of its patterns
     * matches the whole of m_135815_'s value. With the default rule, key forestry with path
     * fireproof_oak matches .*fireproof.*, but path oak does not.
     */
    public static boolean testType(Map<String, List<Pattern>> map, ResourceLocation resourceLocation) {
        if (map.isEmpty()) {
            return false;
        }

        var testers = map.get(resourceLocation.m_135827_());
        if (testers != null) {
            var path = resourceLocation.m_135815_();
            for (var tester : testers) {
                if (tester.matcher(path).matches()) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean testWoodType(ResourceLocation resourceLocation) {
        return testType(removeBlockTester, resourceLocation);

    }

    public static boolean testLeaveType(ResourceLocation resourceLocation) {
        return testType(removeLeavesBlockTester, resourceLocation);
    }

    /**
     * Uses an exact, case-sensitive comparison. Under the default rule, modId mcwstairs with entry
     * platform returns true, while entry platforms returns false.
     */
    public static boolean testEntry(String modId, String entry) {
        if (removeEntryTester.isEmpty()) {
            return false;
        }
        var byModid = removeEntryTester.get(modId);
        if (byModid != null)
            for (var s : byModid) {
                if (entry.equals(s)) {
                    return true;
                }
            }
        return false;


    }
}
