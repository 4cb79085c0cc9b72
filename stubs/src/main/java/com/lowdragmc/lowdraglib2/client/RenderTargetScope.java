// Stand-in for LDLib2's RenderTargetScope: one binding of a framebuffer.
package com.lowdragmc.lowdraglib2.client;

public class RenderTargetScope {
}
