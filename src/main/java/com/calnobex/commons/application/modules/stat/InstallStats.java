/*
 * Builds an install or uninstall report from a flag plus the app types appended so far, then POSTs
 * it as UTF-8 to the URL in system property stat.url, or a built-in address when unset. Set the
 * flag and append apps before makeAndSend; the app list is never cleared.
 */
package com.calnobex.commons.application.modules.stat;

import com.calnobex.commons.application.modules.stat.data.StatAppType;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

public class InstallStats {
    private boolean installedEvent;
    private final StringJoiner apps = new StringJoiner(",");

    public void setInstalledEvent(final boolean installedEvent) {
        this.installedEvent = installedEvent;
    }

    public void appendAppType(final StatAppType appType) {
        apps.add(appType.name());
    }

    public void makeAndSend() throws IOException {
        // For example, a false flag with RT then LA appended gives event=uninstalled&apps=RT,LA;
        // with no apps the text after apps= is empty.
        String stat = "event=" + (installedEvent ? "installed" : "uninstalled") + "&apps=" + apps;
        URL url = new URL(System.getProperty("stat.url", "https://stats.calnobex.com/install"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(stat.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200, even another 2xx, becomes an IOException.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("Install stats server answered " + code);
        }
    }
}
