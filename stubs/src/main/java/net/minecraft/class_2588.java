// Stand-in for Minecraft's TranslatableTextContent (class_2588): a key and its args. Its text is the
// game's own text for the key, or the loaded mods' assets/<id>/lang/en_us.json, with the args
// filled in for %s and %n$s; an unknown key shows as itself.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_2588 implements class_7417 {
    private static final Map<String, String> LANGUAGE = new HashMap<>(Map.of("chat.type.text", "<%s> %s"));
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");

    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /** Host side: adds a loaded mod's en_us.json, when it has one. */
    public static void loadModLanguage(String modId) {
        try (InputStream in = class_2588.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in != null) {
                Map<String, String> texts = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
                LANGUAGE.putAll(texts);
            }
        } catch (Exception e) {
            throw new IllegalStateException("lang file of " + modId + " unreadable", e);
        }
    }

    public String method_11022() {
        return key;
    }

    public Object[] method_11023() {
        return args;
    }

    @Override
    public String asString() {
        String pattern = LANGUAGE.getOrDefault(key, key);
        Matcher matcher = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            matcher.appendReplacement(out, Matcher.quoteReplacement(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
