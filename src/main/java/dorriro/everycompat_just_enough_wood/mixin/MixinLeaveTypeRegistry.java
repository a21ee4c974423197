/*
 * Stops Moonlight's LeavesTypeRegistry from detecting a leaves type for any block whose
 * ResourceLocation argument matches the remove-leave-type rules. @Pseudo lets the mixin target a
 * class that may be absent when this code is compiled.
 */
package dorriro.everycompat_just_enough_wood.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.mehvahdjukaar.moonlight.api.set.leaves.LeavesTypeRegistry;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

import dorriro.everycompat_just_enough_wood.ModConfig;

@Pseudo
@Mixin(LeavesTypeRegistry.class)
public abstract class MixinLeaveTypeRegistry {
    @ModifyExpressionValue(method = "detectTypeFromBlock", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definition(id = "name", local = @Local(type = String.class, ordinal = 0))
    @Expression(value = "name != null")
    private boolean mixin$detectTypeFromBlock_should_leave_register(boolean original,
                                                                    @Local(argsOnly = true) ResourceLocation resourceLocation) {
        // MixinExtras replaces the result of name != null in detectTypeFromBlock with this return
        // value. A match forces false, so the method acts as if no name was found, while unmatched
        // locations keep their original result.
        if (ModConfig.testLeaveType(resourceLocation))
            original = false;
        return original;

    }
}
