/*
 * Builds a replacement sect mission catalog of delivery contracts from a fixed tribute table. It
 * installs the catalog during common setup, but only when the kubejs mod is loaded. Each tribute
 * yields two contracts, one orthodox and one demonic, so the 20 tributes give 40 contracts. All
 * orthodox contracts come first. The override is queued with enqueueWork, so it runs on the main
 * thread after parallel setup.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.altarel.eternalcultivation.sect.CultivationPath;
import com.altarel.eternalcultivation.sect.SectContract;
import com.altarel.eternalcultivation.sect.SectMission;
import com.altarel.eternalcultivation.sect.SectMissions;

import java.util.ArrayList;

import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public final class PackSectMissions {
    private PackSectMissions() {
    }

    public static void setup(FMLCommonSetupEvent event) {
        // Most tribute item ids use the kubejs namespace. Without that mod, the default catalog is
        // left untouched.
        if (ModList.get().isLoaded("kubejs")) {
            event.enqueueWork(() -> SectMissions.registerOverride(create()));
        }
    }

    /**
     * Holds the chapter (1 to 10), a key that ends the mission id, the item id and its display
     * name, the required count, the merit reward, and one title per path.
     */
    private record Tribute(int chapter, String key, String item, String name, int count, int merit, String orthodox,
                           String demonic) {
    }

    /**
     * Each chapter has exactly two entries, in chapter order. Merit rises from 40 to 1,400 along
     * the table.
     */
    private static final Tribute[] TRIBUTES = {
            new Tribute(1, "niotic", "eternal_cultivation:spirit_ginseng_root", "Spirit Ginseng Roots", 16, 40, "Nourish the First Meridians", "Feed the First Meridians"),
            new Tribute(1, "archive", "eternal_cultivation:martial_warrior_breakthrough_pill", "Martial Warrior Breakthrough Pills", 2, 60, "Refine the Disciple's Foundation", "Refine the Disciple's Ambition"),
            new Tribute(2, "jade", "kubejs:venom_charged_spirit_jade", "Venom-Charged Spirit Jade", 4, 90, "Purify Venomous Intent", "Embrace Venomous Intent"),
            new Tribute(2, "glass", "kubejs:meridian_glass", "Meridian Glass", 16, 110, "Shelter the Meridian Hall", "Seal the Crimson Sanctum"),
            new Tribute(3, "spatial", "kubejs:spatial_dantian_core", "Spatial Dantian Cores", 2, 140, "Anchor the Inner Sanctuary", "Open the Inner Abyss"),
            new Tribute(3, "atomic", "ki_cultivation_machinery:greater_ki_crystal", "Greater Ki Crystals", 16, 180, "Condense Unyielding Ki", "Condense Tyrannical Ki"),
            new Tribute(4, "ember", "kubejs:eternal_ember", "Eternal Embers", 4, 200, "Tend the Undying Flame", "Feed the Undying Flame"),
            new Tribute(4, "anvil", "kubejs:scarlet_anvil_matrix", "Scarlet Anvil Matrices", 2, 240, "Forge the Sect Foundation", "Forge the Conqueror's Foundation"),
            new Tribute(5, "spirit", "kubejs:purified_spirit", "Purified Spirit", 8, 260, "Cleanse the Fivefold Soul", "Consume the Fivefold Soul"),
            new Tribute(5, "dragonheart", "kubejs:tribulation_dragonheart_core", "Tribulation Dragonheart Cores", 2, 300, "Endure the Dragon's Trial", "Seize the Dragon's Heart"),
            new Tribute(6, "seed", "kubejs:replicated_meridian_seed", "Replicated Meridian Seeds", 4, 340, "Sow the Reborn Meridian", "Sow the Forbidden Meridian"),
            new Tribute(6, "shell", "kubejs:dragon_tempered_pill_shell", "Dragon-Tempered Pill Shells", 8, 400, "Vessels for Ascension", "Vessels for Usurpation"),
            new Tribute(7, "lattice", "kubejs:replicated_astral_lattice", "Replicated Astral Lattices", 2, 460, "Weave the Starward Oath", "Bind the Captive Stars"),
            new Tribute(7, "matrix", "kubejs:celestial_meridian_matrix", "Celestial Meridian Matrices", 8, 540, "Order the Celestial Meridians", "Subjugate the Celestial Meridians"),
            new Tribute(8, "mandala", "kubejs:replicated_void_mandala", "Replicated Void Mandalas", 2, 620, "Contemplate the Silent Void", "Command the Silent Void"),
            new Tribute(8, "dantian", "kubejs:void_tempered_dantian", "Void-Tempered Dantians", 2, 720, "Balance the Void Within", "Imprison the Void Within"),
            new Tribute(9, "genome", "kubejs:replicated_ancestral_genome", "Replicated Ancestral Genomes", 2, 840, "Preserve the Ancestral Line", "Rewrite the Ancestral Line"),
            new Tribute(9, "blood", "kubejs:heaven_earth_blood_core", "Heaven-Earth Blood Cores", 2, 960, "Reconcile Heaven and Earth", "Bleed Heaven and Earth"),
            new Tribute(10, "genesis", "kubejs:replicated_genesis_dao", "Replicated Genesis Dao", 1, 1_200, "Witness the First Dao", "Steal the First Dao"),
            new Tribute(10, "heart", "kubejs:primordial_dao_heart", "Primordial Dao Heart", 1, 1_400, "A Heart Beyond Mortality", "A Throne Beyond Mortality")
    };

    public static SectMissions.Catalog create() {
        ArrayList<SectContract> missions = new ArrayList<>();
        // The path loop is outermost, so every orthodox contract precedes every demonic one in the
        // list.
        for (CultivationPath path : new CultivationPath[]{CultivationPath.ORTHODOX, CultivationPath.DEMONIC}) {
            for (Tribute tribute : TRIBUTES) {
                // Only ORTHODOX and DEMONIC are iterated, so this two-way choice covers every path
                // that reaches it.
                String faction = path == CultivationPath.ORTHODOX ? "orthodox" : "demonic";
                String title = path == CultivationPath.ORTHODOX ? tribute.orthodox() : tribute.demonic();
                // For the first tribute on the orthodox path, this builds id
                // dimensional_cultivation_core:orthodox/chapter_1/niotic and title "Ch. 1 -
                // Nourish the First Meridians". The remaining values are chapter minus one (0),
                // count 16, merit 40, kind DELIVERY and item
                // eternal_cultivation:spirit_ginseng_root.
                missions.add(new SectContract(
                        "dimensional_cultivation_core:" + faction + "/chapter_" + tribute.chapter() + "/" + tribute.key(),
                        path,
                        "Ch. " + tribute.chapter() + " - " + title,
                        "Submit " + tribute.count() + " x " + tribute.name() + " to your sect. These items are consumed on claiming.",
                        tribute.chapter() - 1,
                        tribute.count(),
                        tribute.merit(),
                        SectMission.Kind.DELIVERY,
                        tribute.item(),
                        false));
            }
        }
        // Wraps the list under one fixed catalog id, which is the argument passed to
        // registerOverride.
        return new SectMissions.Catalog("dimensional_cultivation_core:chapter_trials_v1", missions);
    }
}
