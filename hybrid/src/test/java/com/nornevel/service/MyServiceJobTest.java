/*
 * Runs MyService under Robolectric with a local HTTP server standing in for the resource host,
 * then checks that a newer web-app version is unpacked into the html/www directory and that the
 * version is saved.
 */
package com.nornevel.service;

import static io.cordova.hellocordova.Hybrid.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.nornevel.utils.CateringConfig;
import com.nornevel.utils.SharedPreferencesHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyServiceJobTest {

    private File www;
    private SharedPreferencesHelper settings;

    @Before
    public void setUp() {
        // www is the same path that setUp stores as the HTML URL setting, with a trailing slash.
        www = new File(app().getFilesDir(), "html/www");
        SharedPreferencesHelper.init(app());
        settings = SharedPreferencesHelper.getInstance();
        settings.saveData(CateringConfig.PROECT_HTML_URL, www.getPath() + "/");
    }

    /** Later runs ask the version URL (the diningmaster.home setting); a newer version is downloaded and unpacked over the old page. */
    @Test
    public void laterRunFetchesNewerWebApp() throws Exception {
        // IS_FIRST_COPY set to false sends the service down the later-run branch instead of the
        // first copy.
        settings.saveData(CateringConfig.IS_FIRST_COPY, false);
        // Builds the zip in memory with one entry, app/login/index.html, whose content
        // "<title>v600</title>" is 19 bytes long.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("app/login/index.html"));
            z.write("<title>v600</title>".getBytes("UTF-8"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(CateringConfig.PROJECT_HOME_URL).getPort()), 0);
        server.createContext("/app/getResourceVersion", x -> answer(x, "{\"version\":600}".getBytes()));
        server.createContext("/appandroid.zip", x -> answer(x, zip.toByteArray()));
        server.start();
        try {
            MyService s = Robolectric.buildService(MyService.class).create().get();
            ((MyService.MyBinder) s.onBind(new Intent())).downloadHtmlResourceMethod(app());
            File page = new File(www, "app/login/index.html");
            // Waiting for exactly 19 bytes makes sure the page came from the served zip and is
            // fully written.
            until(() -> page.exists() && page.length() == 19);
            // The version is read with an Integer default, matching the type it is stored as.
            assertEquals(600, settings.getData(CateringConfig.HTML_RESOURCE_WERSION, 0));
        } finally {
            // The server is stopped even when an assertion fails, so the port is free for later
            // tests.
            server.stop(0);
        }
    }

    private static void answer(com.sun.net.httpserver.HttpExchange x, byte[] body) throws java.io.IOException {
        // The exact body length is sent as a fixed-length response before the body is written.
        x.sendResponseHeaders(200, body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }
}
