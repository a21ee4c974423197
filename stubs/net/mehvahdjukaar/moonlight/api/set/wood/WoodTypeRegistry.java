// Stand-in for Moonlight's WoodTypeRegistry: gives the id of the wood type of a planks block with a log.
package net.mehvahdjukaar.moonlight.api.set.wood;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class WoodTypeRegistry {
    public ResourceLocation detectTypeFromBlock(Block baseBlock, ResourceLocation baseRes) {
        String path = baseRes.m_135815_();
        if (path.endsWith("_planks")) {
            ResourceLocation id = new ResourceLocation(baseRes.m_135827_(), path.replace("_planks", ""));
            Block logBlock = Block.REGISTRY.get(new ResourceLocation(baseRes.m_135827_(), path.replace("_planks", "_log")));
            if (logBlock != null) {
                return id;
            }
        }
        return null;
    }
}
