// Stand-in for Solar Flux's SolarPanelsSF: the panels the mod and its scripts define.
package org.zeith.solarflux.init;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import org.zeith.solarflux.panels.SolarPanel;

public final class SolarPanelsSF {
    public static final Map<String, SolarPanel> PANELS = new LinkedHashMap<>();

    private SolarPanelsSF() {
    }

    public static Stream<SolarPanel> listPanels() {
        return PANELS.values().stream();
    }
}
