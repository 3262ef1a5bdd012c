package com.seltenor.mod.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Toggles for the second chance and the soul vault.
 */
public final class SelteNorConfig {

    /**
     * Built once in the static block below; registering it is what makes the three values
     * readable.
     */
    public static final ModConfigSpec SPEC;

    /** Whether the hardcore death screen offers to continue the player's journey. */
    public static final ModConfigSpec.BooleanValue SECOND_CHANCE_ENABLED;

    /** Whether death drops everything into a soul vault instead of the ground. */
    public static final ModConfigSpec.BooleanValue VAULT_ENABLED;

    /** When true, only the player who died (or a creative operator) may open their vault. */
    public static final ModConfigSpec.BooleanValue VAULT_OWNER_ONLY;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // push/pop nest the keys, so the file holds second_chance.enabled, soul_vault.enabled and
        // soul_vault.ownerOnly.
        builder.push("second_chance");
        SECOND_CHANCE_ENABLED = builder
                .comment("Show \"Continue Hardcore Journey\" on the hardcore death screen.")
                .define("enabled", true);
        builder.pop();

        builder.push("soul_vault");
        VAULT_ENABLED = builder
                .comment("On death, store every item and 100% of XP in a Soul Vault at the death position.")
                .define("enabled", true);
        VAULT_OWNER_ONLY = builder
                .comment("Only the player who died can open their vault (creative operators always can).")
                .define("ownerOnly", true);
        builder.pop();

        // Every define must come before build, which freezes the spec.
        SPEC = builder.build();
    }

    private SelteNorConfig() {}
}
