/*
 * Replaces the points of connection lines between quest buttons with Meridian curves while the
 * selected chapter has a Meridian layout. Each button keeps its own cache of curves, keyed by
 * target button. The cache is dropped after positionControlPoints runs, and an entry is rebuilt
 * whenever CachedCurve.matches reports that it no longer fits.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.MeridianQuestPresentation;
import com.altarel.dimensionalcultivationcore.compat.MeridianLayouts;

import dev.ftb.mods.ftblibrary.util.Vec2d;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestButton;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Movable;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestLink;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = QuestButton.class, remap = false)
public abstract class MeridianQuestButtonMixin {
    @Shadow @Final protected QuestScreen questScreen;
    @Shadow @Final Quest quest;
    /**
     * Keyed by button instance, not equals, so two distinct buttons never share an entry. Entries
     * leave only when the whole map is cleared.
     */
    @Unique private final Map<QuestButton, MeridianQuestPresentation.CachedCurve> dc$curves = new IdentityHashMap<>();

    /**
     * Runs at TAIL so curves computed for the old positions are discarded once control points have
     * been repositioned.
     */
    @Inject(method = "positionControlPoints", at = @At("TAIL"))
    private void dc$clearCurves(CallbackInfo ci) { dc$curves.clear(); }

    @Inject(method = "getConnectionPoints", at = @At("HEAD"), cancellable = true)
    private void dc$meridianCurve(QuestButton other, double distance, CallbackInfoReturnable<List<Vec2d>> cir) {
        if (!MeridianLayouts.contains((Chapter) questScreen.getSelectedChapter().orElse(null))) return;
        QuestButton self = (QuestButton) (Object) this;
        MeridianQuestPresentation.CachedCurve curve = dc$curves.get(other);
        // matches is the per-lookup staleness check that catches changes between clears.
        if (curve == null || !curve.matches(self, other, questScreen)) {
            Movable target = other.moveAndDeleteFocus();
            // A QuestLink resolves to its linked quest's id, and a link without a quest throws.
            // Any Movable other than a QuestLink is cast to Quest.
            long targetId = target instanceof QuestLink link ? link.getQuest().orElseThrow().id : ((Quest) target).id;
            // The curve is built from both buttons, the screen, this button's quest id and the
            // target id.
            curve = MeridianQuestPresentation.cacheCurve(self, other, questScreen, quest.id, targetId);
            dc$curves.put(other, curve);
        }
        cir.setReturnValue(curve.points());
    }
}
