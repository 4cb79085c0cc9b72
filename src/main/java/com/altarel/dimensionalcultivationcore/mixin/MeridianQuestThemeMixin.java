/*
 * Lets a Meridian presentation lookup answer FTB Quests theme property reads before the theme
 * itself does. Any non-null style for the property's name is returned at once. A null style lets
 * the normal theme lookup run.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.MeridianQuestPresentation;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.theme.QuestTheme;
import dev.ftb.mods.ftbquests.quest.theme.property.ThemeProperty;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Presentation-only override layered above FTB Quests' theme properties.
 */
@Mixin(value = QuestTheme.class, remap = false)
public abstract class MeridianQuestThemeMixin {
    @Inject(method = "get(Ldev/ftb/mods/ftbquests/quest/theme/property/ThemeProperty;"
            + "Ldev/ftb/mods/ftbquests/quest/QuestObjectBase;)Ljava/lang/Object;",
            at = @At("HEAD"),
            cancellable = true)
    private <T> void dc$meridianTheme(
            final ThemeProperty<T> property,
            final QuestObjectBase object,
            final CallbackInfoReturnable<T> cir) {
        // The choice depends only on the property name, and the quest object is never consulted,
        // so an override applies to every object.
        final Object value = MeridianQuestPresentation.style(property.getName());

        if (value != null) {
            // The cast is unchecked, so the value given for a property name must have that
            // property's type, or the failure surfaces where the caller uses the value.
            cir.setReturnValue((T) value);
        }
    }
}
