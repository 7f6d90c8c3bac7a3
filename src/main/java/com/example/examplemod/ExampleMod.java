/*
 * Mod entry point whose constructor only registers the toggle spec as a client config.
 */
package com.example.examplemod;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "stepupplus";

    public static final Logger LOGGER = LogUtils.getLogger();

    public ExampleMod(IEventBus modEventBus, ModContainer modContainer) {
        // The CLIENT type stores the toggles locally, which suits the client-only handler that
        // reads them.
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }
}
