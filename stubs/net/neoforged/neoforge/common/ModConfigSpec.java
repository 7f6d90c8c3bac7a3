// NeoForge stand-in: a TOML file through NightConfig.
package net.neoforged.neoforge.common;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {
    private FileConfig file;

    public void load(Path path) {
        path.getParent().toFile().mkdirs();
        file = FileConfig.builder(path, TomlFormat.instance()).sync().build();
        file.load();
    }

    public void save() { file.save(); }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /**
         * Drops the comment; NeoForge writes it into the file.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String name, boolean defaultValue) { return new BooleanValue(spec, name, defaultValue); }
        public ModConfigSpec build() { return spec; }
    }

    public record BooleanValue(ModConfigSpec spec, String name, boolean defaultValue) {
        public boolean get() { return spec.file.getOrElse(name, defaultValue); }
        public void set(boolean value) { spec.file.set(name, value); }
    }
}
