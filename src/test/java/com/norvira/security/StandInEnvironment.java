package com.norvira.security;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.net.URI;

import standin.server.StandInServer;

/**
 * Robolectric's side of the start, run before the manifest's application is created for each test: Fresco's SoLoader finds
 * no native libraries on the JVM, so it is put in test mode; and the stand-in server starts afresh from its data file, on
 * the same port each time, with both base URLs pointed at it.
 */
public class StandInEnvironment implements TestEnvironmentLifecyclePlugin {

    public static StandInServer sServer;

    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        if (sServer == null) {
            sServer = StandInServer.start(0);
            System.setProperty("norvira.api.url", sServer.appApiUrl());
            System.setProperty("norvira.apps.api.url", sServer.appsApiUrl());
        } else {
            sServer.stop();
            sServer = StandInServer.start(URI.create(sServer.baseUrl()).getPort());
        }
    }
}
