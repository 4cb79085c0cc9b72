/*
 * Replaces the private serverSocketChannel of an HTTPServer with Paced, a channel that forwards
 * every operation to the original socket and calls KubeWebPollWait.pause after each accept that
 * returns no connection. wrap acts only when the field already holds a ServerSocketChannel that is
 * not Paced, so repeated calls wrap at most once. A reflective or runtime failure leaves the
 * server unchanged.
 */
package com.altarel.dimensionalcultivationcore.compat;

import dev.latvian.apps.tinyserver.HTTPServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.SocketOption;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Set;

/** Wraps the KubeJS web server's socket so that each poll finding no connection waits through KubeWebPollWait. */
public final class KubeWebSocketPacer {
    private KubeWebSocketPacer() {
    }

    public static void wrap(HTTPServer<?> server) {
        try {
            Field field = HTTPServer.class.getDeclaredField("serverSocketChannel");
            field.setAccessible(true);
            // The Paced check keeps a second call from nesting wrappers, which would pause twice
            // on each empty poll.
            if (field.get(server) instanceof ServerSocketChannel channel && !(channel instanceof Paced)) {
                field.set(server, new Paced(channel));
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // An unknown server layout keeps its own polling.
        }
    }

    private static final class Paced extends ServerSocketChannel {
        private final ServerSocketChannel socket;

        private Paced(ServerSocketChannel socket) {
            // Passing the original's provider gives the wrapper the same SelectorProvider as the
            // channel it wraps.
            super(socket.provider());
            this.socket = socket;
        }

        @Override
        public SocketChannel accept() throws IOException {
            SocketChannel accepted = socket.accept();
            // In non-blocking mode a null accept means no connection was pending. Only that case
            // pauses, so an arriving connection is returned without delay.
            if (accepted == null) KubeWebPollWait.pause();
            return accepted;
        }

        @Override
        public ServerSocketChannel bind(SocketAddress local, int backlog) throws IOException {
            // bind and setOption return the wrapper rather than the inner channel, so chained
            // calls stay on the paced object.
            socket.bind(local, backlog);
            return this;
        }

        @Override
        public <T> ServerSocketChannel setOption(SocketOption<T> name, T value) throws IOException {
            socket.setOption(name, value);
            return this;
        }

        @Override
        public <T> T getOption(SocketOption<T> name) throws IOException {
            return socket.getOption(name);
        }

        @Override
        public Set<SocketOption<?>> supportedOptions() {
            return socket.supportedOptions();
        }

        @Override
        public ServerSocket socket() {
            return socket.socket();
        }

        @Override
        public SocketAddress getLocalAddress() throws IOException {
            return socket.getLocalAddress();
        }

        @Override
        protected void implCloseSelectableChannel() throws IOException {
            // Closing the wrapper closes the inner channel, so the server's shutdown still
            // releases the real socket.
            socket.close();
        }

        @Override
        protected void implConfigureBlocking(boolean block) throws IOException {
            // Forwarding the blocking mode keeps accept's null-on-no-connection behaviour the same
            // as on the original channel.
            socket.configureBlocking(block);
        }
    }
}
