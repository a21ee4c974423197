/*
 * Forge mod entry point; each construction runs ModConfig.init, writing the config file.
 */
package dorriro.everycompat_just_enough_wood;

import net.minecraftforge.fml.common.Mod;

@Mod("everycompat_just_enough_wood")
public class EveryCompatJustEnoughWood {
    public EveryCompatJustEnoughWood() {
        ModConfig.init();
    }
}
