// Stand-in for Cyclops Core's IInfoBook (with InfoBook's state): the owning mod, the item links, the place shown
// and the history of places.
package org.cyclops.cyclopscore.infobook;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.tuple.Pair;
import org.cyclops.cyclopscore.init.ModBase;

public class IInfoBook {
    private final ModBase mod;
    private final Map<String, Pair<InfoSection, Integer>> configLinks = new HashMap<>();
    private final Deque<InfoSection.Location> history = new ArrayDeque<>();
    private InfoSection currentSection;
    private int currentPage;

    public IInfoBook(ModBase mod) {
        this.mod = mod;
    }

    public ModBase getMod() {
        return mod;
    }

    public Map<String, Pair<InfoSection, Integer>> getConfigLinks() {
        return configLinks;
    }

    public Deque<InfoSection.Location> getHistory() {
        return history;
    }

    public InfoSection getCurrentSection() {
        return currentSection;
    }

    public void setCurrentSection(InfoSection currentSection) {
        this.currentSection = currentSection;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
