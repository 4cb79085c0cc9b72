// Stand-in for Advanced AE's ExecutingCraftingJob: the plan a CPU is running.
package net.pedroksl.advanced_ae.common.logic;

import appeng.api.networking.crafting.ICraftingPlan;

public record ExecutingCraftingJob(ICraftingPlan plan) {
}
