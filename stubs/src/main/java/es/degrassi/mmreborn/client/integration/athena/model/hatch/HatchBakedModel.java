// Stand-in for MMR's HatchBakedModel: its overlay layer gives one drawn face per entry, quads or none.
package es.degrassi.mmreborn.client.integration.athena.model.hatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Direction;

public class HatchBakedModel {
    private final Map<Direction, List<?>> overlay;

    public HatchBakedModel(Map<Direction, List<?>> overlay) {
        this.overlay = overlay;
    }

    public List<Direction> getQuads() {
        List<Direction> faces = new ArrayList<>();
        overlay.forEach((face, quads) -> faces.add(face));
        return faces;
    }
}
