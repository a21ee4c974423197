// Stand-in for Moonlight's LeavesTypeRegistry: gives the id of the leaves type of a leaves block.
package net.mehvahdjukaar.moonlight.api.set.leaves;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class LeavesTypeRegistry {
    public ResourceLocation detectTypeFromBlock(Block baseBlock, ResourceLocation baseRes) {
        String name = baseRes.m_135815_().endsWith("_leaves") ? baseRes.m_135815_().replace("_leaves", "") : null;
        if (name != null) {
            return new ResourceLocation(baseRes.m_135827_(), name);
        }
        return null;
    }
}
