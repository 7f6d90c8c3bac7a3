/*
 * Declares the mod's two client toggles, step assist and fence jump, both off by default, and
 * builds them into one spec.
 */
package com.example.examplemod;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec.BooleanValue STEP_ASSIST_ENABLED = BUILDER
            .comment("Whether Step-Assist is enabled by default.")
            .define("stepAssistEnabled", false);

    public static final ModConfigSpec.BooleanValue FENCE_JUMP_ENABLED = BUILDER
            .comment("Whether Jump-over-Fence is enabled by default.")
            .define("fenceJumpEnabled", false);

    /**
     * Built after both values are defined, so the spec contains both of them.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
