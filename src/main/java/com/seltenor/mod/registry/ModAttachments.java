package com.seltenor.mod.registry;

import com.seltenor.mod.SelteNor;
import com.seltenor.mod.death.DeathRecord;

import java.util.Optional;
import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Player data kept across death and respawn. */
public final class ModAttachments {

    /** Instantiation is disabled: the class holds only static registration entries. */
    private ModAttachments() {}

    /**
     * Must be registered on the mod bus, or PENDING_DEATH_REPORT can never be resolved.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SelteNor.MODID);

    /**
     * The dying player's last whereabouts, held until they respawn so the report can be
     * delivered then. Copied on death so it survives the respawn, and serialized only while
     * present.
     */
    public static final Supplier<AttachmentType<Optional<DeathRecord>>> PENDING_DEATH_REPORT =
            ATTACHMENT_TYPES.register("pending_death_report", () -> AttachmentType.<Optional<DeathRecord>>builder(Optional::empty)
                    .serialize(DeathRecord.CODEC.optionalFieldOf("death"), Optional::isPresent)
                    .copyOnDeath()
                    .build());
}
