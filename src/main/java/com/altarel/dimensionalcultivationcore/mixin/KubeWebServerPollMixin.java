/*
 * Overrides startThread on the KubeJS web server so that KubeWebSocketPacer.wrap receives the
 * server before its thread starts.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.KubeWebSocketPacer;

import dev.latvian.apps.tinyserver.HTTPServer;
import dev.latvian.apps.tinyserver.http.HTTPRequest;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "dev.latvian.mods.kubejs.web.KJSHTTPServer", remap = false)
public abstract class KubeWebServerPollMixin extends HTTPServer<HTTPRequest> {
    /**
     * Needed only so the class can extend HTTPServer at compile time.
     */
    protected KubeWebServerPollMixin() {
        super(HTTPRequest::new);
    }

    @Override
    protected void startThread() {
        // Wrapping must come before super.startThread, because that call starts the thread.
        KubeWebSocketPacer.wrap(this);
        super.startThread();
    }
}
