// Stand-in for Every Compat's CompatModule.
package net.mehvahdjukaar.every_compat.api;

public class CompatModule {
    private final String modId;

    public CompatModule(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}
