// Stand-in for Forge's ForgeConfigSpec: typed config values with defaults, kept in a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Host: reads the file, made with the defaults and their comments when missing. A value that
     * is missing, of the wrong type or out of range goes back to its default, and the file is saved.
     */
    public void load(Path file) {
        CommentedConfig toml = TomlFormat.newConfig(LinkedHashMap::new);
        new TomlParser().parse(file, toml, ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING);
        boolean changed = !Files.exists(file);
        for (ConfigValue<?> value : values) {
            changed |= value.read(toml);
        }
        if (changed) {
            try {
                Files.createDirectories(file.toAbsolutePath().getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            new TomlWriter().write(toml, file, WritingMode.REPLACE);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** The comment of the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, comment, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, comment, defaultValue, min, max));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, comment, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    /** A value, its default until the file is read. */
    public static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private T value;

        ConfigValue(String path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        boolean isValid(Object raw) {
            return defaultValue.getClass().isInstance(raw);
        }

        /** Takes the file's value when valid, else puts the default back; true when the file changed. */
        @SuppressWarnings("unchecked")
        boolean read(CommentedConfig toml) {
            Object raw = toml.get(path);
            boolean valid = isValid(raw);
            value = valid ? (T) raw : defaultValue;
            if (!valid) toml.set(path, defaultValue);
            if (comment != null) toml.setComment(path, comment);
            return !valid;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isValid(Object raw) {
            // An integer outside min..max fails here, and read then puts the default back; Forge's
            // range check instead clamps such a value to min or max.
            return raw instanceof Integer i && i >= min && i <= max;
        }
    }
}
