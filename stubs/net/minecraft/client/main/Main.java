// Stand-in for the game: constructs the mod named in args, detects types, adds entry sets, prints what stays.
package net.minecraft.client.main;

import java.io.File;
import java.util.List;

import net.mehvahdjukaar.every_compat.api.EntrySet;
import net.mehvahdjukaar.every_compat.api.SimpleModule;
import net.mehvahdjukaar.moonlight.api.set.leaves.LeavesTypeRegistry;
import net.mehvahdjukaar.moonlight.api.set.wood.WoodTypeRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class Main {
    public static void main(String[] args) throws Exception {
        new File("config").mkdirs();
        // The game's Main parses launch options and starts the client; this one only treats
        // args[0] as a class name and calls its no-argument constructor.
        Class.forName(args[0]).getConstructor().newInstance();
        for (String type : List.of("minecraft:oak", "forestry:larch", "forestry:fireproof_larch")) {
            for (String suffix : List.of("_planks", "_log", "_leaves")) {
                String[] id = (type + suffix).split(":");
                Block.REGISTRY.put(new ResourceLocation(id[0], id[1]), new Block());
            }
        }
        Block.REGISTRY.forEach((id, block) -> {
            print("Wood type ", new WoodTypeRegistry().detectTypeFromBlock(block, id));
            print("Leaves type ", new LeavesTypeRegistry().detectTypeFromBlock(block, id));
        });
        SimpleModule module = new SimpleModule("mcwstairs");
        module.addEntry(new EntrySet<>("platform"));
        module.addEntry(new EntrySet<>("railing"));
        module.entries.forEach(entrySet -> System.out.println("Entry mcwstairs:" + entrySet.getName()));
    }

    private static void print(String kind, ResourceLocation type) {
        if (type != null) {
            System.out.println(kind + type);
        }
    }
}
