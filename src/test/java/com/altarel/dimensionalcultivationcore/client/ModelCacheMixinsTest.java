/*
 * Checks the caching of item model parts and the reset of model poses. The gauntlet layer must be
 * baked once per model-set generation, have its pose reset on reuse and stay out of the model
 * set's handoff deque. The deque must hold other parts only weakly, and sea serpent angles must
 * not build up between calls.
 */
package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.alexthe666.iceandfire.neoforge.LegacyNeoForgeClientBootstrap$LegacySeaSerpentModel;
import com.github.alexthe666.iceandfire.neoforge.LegacyNeoForgeClientBootstrap$LegacyTabulaModelData;
import java.util.Deque;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.StandInLoader;
import net.unusual.block_factorys_bosses.client.renderer.DaggerItemRenderer;
import net.unusual.block_factorys_bosses.client.renderer.FrozenFistItemRenderer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModelCacheMixinsTest {
    /**
     * Gauntlet layer key; OTHER is a second layer that is not cached and goes to the handoff
     * deque.
     */
    private static final ModelLayerLocation GAUNTLET = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "modelice_gauntlet"), "main");
    private static final ModelLayerLocation OTHER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "dagger"), "main");

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @SuppressWarnings("unchecked")
    private static Deque<ModelPart> handoff(EntityModelSet models) throws ReflectiveOperationException {
        var field = EntityModelSet.class.getDeclaredField("accessories$modelPartStorage");
        field.setAccessible(true);
        return (Deque<ModelPart>) field.get(models);
    }

    @Test
    void layerIsBakedOncePerGenerationWithItsPoseRestoredAndTheGauntletHandedOff() throws Exception {
        EntityModelSet models = new EntityModelSet();
        FrozenFistItemRenderer fist = new FrozenFistItemRenderer();
        ModelPart first = fist.renderByItem(models, GAUNTLET);
        first.xRot = 1.5F;
        first.xScale = 3.0F;
        // The second bake returns the same part with the pose changes undone: xRot back to 0 and
        // xScale back to 1.
        assertSame(first, fist.renderByItem(models, GAUNTLET));
        assertEquals(0.0F, first.xRot);
        assertEquals(1.0F, first.xScale);
        assertFalse(handoff(models).contains(first));

        // A reload starts a new generation, and so does a new model set, so neither may hand back
        // the old part.
        models.onResourceManagerReload(null);
        assertNotSame(first, fist.renderByItem(models, GAUNTLET));
        assertNotSame(first, fist.renderByItem(new EntityModelSet(), GAUNTLET));
    }

    @Test
    void handoffHoldsOtherPartsOnlyWeakly() throws Exception {
        EntityModelSet models = new EntityModelSet();
        Deque<ModelPart> handoff = handoff(models);
        assertInstanceOf(WeakHandoffDeque.class, handoff);
        // Only the first part is kept in a local variable; the second becomes unreachable at once.
        ModelPart kept = new DaggerItemRenderer().renderByItem(models, OTHER);
        new DaggerItemRenderer().renderByItem(models, OTHER);
        // System.gc is only a request, so the loop retries up to 50 times, 10 ms apart, until the
        // unreachable part has been dropped.
        for (int i = 0; i < 50 && handoff.size() > 1; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertEquals(1, handoff.size());
        assertSame(kept, handoff.peekFirst());
    }

    @Test
    void seaSerpentAnglesStartFromTheBindPoseEachTime() {
        var model = new LegacyNeoForgeClientBootstrap$LegacySeaSerpentModel();
        var swim = new LegacyNeoForgeClientBootstrap$LegacyTabulaModelData(0.25F);
        // Applying a 0.25 swim pose twice must leave xRot at 0.25, not 0.5, because each call
        // starts from the bind pose.
        model.setAngles(swim);
        model.setAngles(swim);
        assertEquals(0.25F, model.root().xRot);
    }
}
