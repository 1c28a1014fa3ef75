/*
 * Wraps another SSLSocketFactory so that every socket it creates has TLS 1.1 and 1.2 enabled
 * before the caller gets it. Each createSocket overload passes its arguments unchanged to the
 * wrapped factory and sends the result through enable. The cipher-suite queries are forwarded as
 * they are. The wrapped factory does all connecting and handshaking, and this class holds no state
 * besides that factory and the protocol list.
 */
package full.screen.videostatus;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Hands out the given factory's sockets with TLS 1.1 and 1.2 switched on. API 16 to 19 support
 * both but leave them off, so servers that ask for TLS 1.2 refuse those devices without this.
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * This is the exact set given to setEnabledProtocols. It replaces whatever the socket had
     * enabled rather than adding to it, so any other protocol ends up off.
     */
    private static final String[] PROTOCOLS = {"TLSv1.1", "TLSv1.2"};
    private final SSLSocketFactory factory;

    public Tls12SocketFactory(SSLSocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enable(factory.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enable(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enable(factory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enable(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enable(factory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Returns the same object it was given. Only SSLSockets have their protocols changed; any
     * other Socket passes through untouched.
     */
    private static Socket enable(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(PROTOCOLS);
        }
        return socket;
    }
}
