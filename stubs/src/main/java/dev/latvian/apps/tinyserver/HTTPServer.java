// Stand-in for TinyServer's HTTPServer: binds a non-blocking server socket channel on the loopback address and
// polls it on its own thread, answering each connection; it has no routes, so every answer is 404.
package dev.latvian.apps.tinyserver;

import dev.latvian.apps.tinyserver.http.HTTPRequest;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

public class HTTPServer<REQ extends HTTPRequest> implements Runnable {
    private ServerSocketChannel serverSocketChannel;
    private volatile boolean running;
    private Thread thread;

    public HTTPServer(Supplier<REQ> requestFactory) {
    }

    /** Opens and binds the socket (an ephemeral port), starts the server thread and gives back the port. */
    public int start() throws IOException {
        serverSocketChannel = ServerSocketChannel.open();
        serverSocketChannel.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        serverSocketChannel.configureBlocking(false);
        running = true;
        startThread();
        return ((InetSocketAddress) serverSocketChannel.getLocalAddress()).getPort();
    }

    protected void startThread() {
        thread = new Thread(this, "HTTPServer");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (running) {
            try (SocketChannel socket = serverSocketChannel.accept()) {
                if (socket != null) {
                    socket.write(ByteBuffer.wrap("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII)));
                }
            } catch (IOException e) {
                running = false;
            }
        }
    }

    public Thread getThread() {
        return thread;
    }

    public void stop() throws IOException {
        running = false;
        serverSocketChannel.close();
    }
}
