// Stand-in for the maker's install statistics server: prints each POST body it gets and answers 200.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class StatServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            System.out.println(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }
}
