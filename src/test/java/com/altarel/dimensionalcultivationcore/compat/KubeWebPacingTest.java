/*
 * Starts the KubeJS web server on the port it reports and checks two things. Its thread must use
 * little CPU while no requests arrive, and it must still answer a raw connection with a 404 status
 * line. The finally block stops the server even when an assertion fails.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.latvian.mods.kubejs.web.KJSHTTPServer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.net.InetAddress;
import java.net.Socket;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KubeWebPacingTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @Test
    void kubeWebServerWaitsBetweenEmptyPollsAndStillAcceptsConnections() throws Exception {
        KJSHTTPServer server = new KJSHTTPServer();
        int port = server.start();
        try {
            ThreadMXBean threads = ManagementFactory.getThreadMXBean();
            // Thread CPU time is in nanoseconds, so the limit of 100,000,000 allows at most 100 ms
            // of CPU during the 300 ms sleep.
            long before = threads.getThreadCpuTime(server.getThread().threadId());
            Thread.sleep(300);
            assertTrue(threads.getThreadCpuTime(server.getThread().threadId()) - before < 100_000_000L);
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                // Sending no request and reading one line is enough to see that the server
                // accepted the socket and replied.
                assertEquals("HTTP/1.1 404 Not Found", new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
            }
        } finally {
            server.stop();
        }
    }
}
