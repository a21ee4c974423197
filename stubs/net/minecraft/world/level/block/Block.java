// Stand-in for Minecraft's Block, with its registry.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Block {
    public static final Map<ResourceLocation, Block> REGISTRY = new LinkedHashMap<>();
}
