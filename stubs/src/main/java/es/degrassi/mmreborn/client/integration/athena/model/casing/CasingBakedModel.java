// Stand-in for MMR's CasingBakedModel: its overlay layer gives one drawn face per entry, quads or none.
package es.degrassi.mmreborn.client.integration.athena.model.casing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Direction;

public class CasingBakedModel {
    private final Map<Direction, List<?>> overlay;

    public CasingBakedModel(Map<Direction, List<?>> overlay) {
        this.overlay = overlay;
    }

    public List<Direction> getQuads() {
        List<Direction> faces = new ArrayList<>();
        overlay.forEach((face, quads) -> faces.add(face));
        return faces;
    }
}
