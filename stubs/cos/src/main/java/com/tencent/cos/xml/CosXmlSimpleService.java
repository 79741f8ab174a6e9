// Stand-in for Tencent COS's CosXmlSimpleService: the "bucket" is a folder under the app's files dir (or java.io.tmpdir), its objects served over HTTP on 127.0.0.1.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CosXmlSimpleService {
    private final File root;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        File base = context != null && context.getFilesDir() != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        this.root = new File(base, "cos");
        // The config is only stored; region and protocol play no part here, whereas the SDK builds
        // its request host from them.
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Where an object of the bucket is stored on this machine. */
    public File objectFile(String bucket, String cosPath) {
        return new File(new File(root, bucket == null ? "default" : bucket), cosPath);
    }

    /** The URL that serves the stored object, as COS's access URL would. */
    public String objectUrl(String bucket, String cosPath) throws IOException {
        return ObjectServer.publish("/" + (bucket == null ? "default" : bucket) + "/" + cosPath, objectFile(bucket, cosPath));
    }

    public BasicLifecycleCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /** Answers GET /bucket/path with the stored object's bytes (404 for anything not stored), one request at a time. */
    private static final class ObjectServer {
        private static final Map<String, File> objects = new ConcurrentHashMap<>();
        private static ServerSocket socket;

        static synchronized String publish(String path, File file) throws IOException {
            if (socket == null) {
                socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
                Thread thread = new Thread(ObjectServer::serve, "cos-object-server");
                thread.setDaemon(true);
                thread.start();
            }
            objects.put(path, file);
            return "http://127.0.0.1:" + socket.getLocalPort() + path;
        }

        private static void serve() {
            while (true) {
                try (Socket client = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                    String[] requestLine = String.valueOf(in.readLine()).split(" ");
                    for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                        // headers are not needed
                    }
                    File file = requestLine.length > 1 && requestLine[0].equals("GET")
                            ? objects.get(URI.create(requestLine[1]).getPath()) : null;
                    OutputStream out = client.getOutputStream();
                    if (file == null || !file.isFile()) {
                        out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    } else {
                        byte[] body = Files.readAllBytes(file.toPath());
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        out.write(body);
                    }
                    out.flush();
                } catch (IOException | IllegalArgumentException e) {
                    if (socket.isClosed()) {
                        return;
                    }
                }
            }
        }
    }
}
