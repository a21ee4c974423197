/*
 * Cancels Every Compat's SimpleModule.addEntry for entry sets whose name is listed under this
 * module's mod id in remove-entry. The class extends CompatModule so that getModId can be called
 * on the target instance.
 */
package dorriro.everycompat_just_enough_wood.mixin;

import net.mehvahdjukaar.every_compat.api.CompatModule;
import net.mehvahdjukaar.every_compat.api.EntrySet;
import net.mehvahdjukaar.every_compat.api.SimpleModule;
import net.mehvahdjukaar.moonlight.api.set.BlockType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dorriro.everycompat_just_enough_wood.ModConfig;

@Pseudo
@Mixin(SimpleModule.class)
public abstract class MixinSimpleModule extends CompatModule {


    protected MixinSimpleModule(String modId) {
        super(modId);
    }

    /**
     * Runs before the body of addEntry. Setting a return value cancels the call and hands null
     * back to the caller instead of the entry set. remap=false keeps the method name addEntry
     * unmapped.
     */
    @Inject(method = "addEntry", at =@At("HEAD"), remap = false,cancellable = true)
    private<T extends BlockType, S extends EntrySet<T>> void mixin$addEntry(S entryHolder, CallbackInfoReturnable<S> cir) {
        if (ModConfig.testEntry(getModId(),entryHolder.getName()) )
            cir.setReturnValue(null);
    }
}
