/*
 * Loads a bundled JSON array of page objects once, when the class initializes, into an immutable
 * map keyed by each page's id field. Chapters are looked up by their id, and source maps a layout
 * chapter, or a link inside one, to another quest object.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.QuestLink;
import dev.ftb.mods.ftbquests.quest.QuestObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Static reader for the bundled meridian page layouts, keyed by FTB Quests chapter id. */
public final class MeridianLayouts {
    /**
     * A missing, unreadable or malformed resource becomes an IllegalStateException thrown during
     * class initialization.
     */
    private static final Map<Long, JsonObject> PAGES = load();

    private MeridianLayouts() { }

    public static long id(String text) {
        // Ids are hexadecimal and parsed as unsigned, so sixteen digits with the top bit set give
        // a negative long.
        return Long.parseUnsignedLong(text, 16);
    }

    private static Map<Long, JsonObject> load() {
        try (InputStream in = MeridianLayouts.class.getResourceAsStream(
                "/assets/dimensional_cultivation_core/meridians/layouts.json")) {
            if (in == null) throw new IOException("Missing meridian layouts");
            Map<Long, JsonObject> result = new HashMap<>();
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonArray()) {
                JsonObject page = e.getAsJsonObject();
                result.put(id(page.get("id").getAsString()), page);
            }
            return Map.copyOf(result);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Invalid meridian presentation data", e);
        }
    }

    public static JsonObject page(Chapter chapter) {
        return chapter == null ? null : PAGES.get(chapter.id);
    }

    public static boolean contains(Chapter chapter) { return page(chapter) != null; }

    public static QuestObject source(QuestObject object) {
        if (object instanceof Chapter chapter && page(chapter) != null) {
            long source = id(page(chapter).get("source").getAsString());
            // A page whose source is its own chapter yields null; any other source is looked up as
            // a chapter in the same quest file.
            return source == chapter.id ? null : chapter.file.getChapter(source);
        }
        if (object instanceof QuestLink link && contains(link.getChapter())) {
            // Links in a layout chapter resolve to their quest, or to null when it is absent.
            return link.getQuest().orElse(null);
        }
        return null;
    }
}
