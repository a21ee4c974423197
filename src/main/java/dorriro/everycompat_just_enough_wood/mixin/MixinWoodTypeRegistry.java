/*
 * Applies the remove-wood-type rules to Moonlight's WoodTypeRegistry, so blocks that match are not
 * detected as wood types. @Pseudo lets the mixin target a class that may be absent when this code
 * is compiled.
 */
package dorriro.everycompat_just_enough_wood.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.mehvahdjukaar.moonlight.api.set.wood.WoodTypeRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

import dorriro.everycompat_just_enough_wood.ModConfig;

@Pseudo
@Mixin(WoodTypeRegistry.class)
public abstract class MixinWoodTypeRegistry {

    /**
     * Replaces the result of logBlock != null, where logBlock is the second Block local in
     * detectTypeFromBlock. The ResourceLocation tested is the second ResourceLocation local,
     * unlike the leaves mixin, which takes it from the method arguments. A match forces false, as
     * if no log block were found.
     */
    @ModifyExpressionValue(method = "detectTypeFromBlock", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definition(id = "logBlock", local = @Local(type = Block.class, ordinal = 1))
    @Expression(value = "logBlock != null")
    private boolean mixin$detectTypeFromBlock_should_log_register(boolean original,
                                                                  @Local(ordinal = 1) Block block,
                                                                  @Local(ordinal = 1) ResourceLocation resourceLocation) {
        if (ModConfig.testWoodType(resourceLocation))
            original = false;
        return original;

    }

}
