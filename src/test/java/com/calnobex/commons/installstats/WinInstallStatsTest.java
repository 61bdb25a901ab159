/*
 * Starts a local HTTP server on a free port, points stat.url at it, and checks the exact body each
 * report posts.
 */
package com.calnobex.commons.installstats;

import static org.junit.Assert.assertEquals;

import com.calnobex.commons.application.modules.stat.InstallStats;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Scanner;
import org.junit.BeforeClass;
import org.junit.Test;

public class WinInstallStatsTest {
    /**
     * volatile because the handler writes on the server's thread while tests read on their own.
     */
    private static volatile String body;
    private static volatile int code = 200;

    @BeforeClass
    public static void startServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as one token.
            body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("stat.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void reportsInstallAndUninstall() {
        // The expected body requires unrecognised flags like -unknown to be skipped and flag order
        // kept.
        WinInstallStats.main(new String[] {"-install", "-rt", "-unknown", "-la"});
        assertEquals("event=installed&apps=RT,LA", body);
        WinInstallStats.main(new String[] {"-uninstall", "-bb"});
        assertEquals("event=uninstalled&apps=BB", body);
    }

    @Test(expected = IOException.class)
    public void serverErrorThrows() throws IOException {
        code = 500;
        try {
            new InstallStats().makeAndSend();
        } finally {
            // Reset in finally so the other test still gets 200, whatever the run order.
            code = 200;
        }
    }
}
