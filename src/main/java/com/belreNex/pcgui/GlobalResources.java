package com.belreNex.pcgui;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The program's texts, read from GlobalResources.properties beside this class. Keys with arguments
 * hold MessageFormat patterns that the callers format.
 */
public class GlobalResources {

    private static final Properties texts = new Properties();

    static {
        try (InputStreamReader in = new InputStreamReader(
                GlobalResources.class.getResourceAsStream("GlobalResources.properties"), StandardCharsets.UTF_8)) {
            texts.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The text of the key, or the key itself when the file has no such key. */
    public static String getLocalString(String key) {
        return texts.getProperty(key, key);
    }

    /** The text of an enumeration constant, under the key {@code <EnumSimpleName>.<name>}. */
    public static String getLocalString(Enum<?> value) {
        return getLocalString(value.getDeclaringClass().getSimpleName() + "." + value.name());
    }
}
