/*
 * Listens for a NetworkClient text response. On success it only calls AppLogger.log() with no
 * arguments, so the response text is not passed on.
 */
package app.chat5;

import logging.AppLogger;
import netclient.NetworkClient;

public class StatusListener implements NetworkClient.TextCallback {
    public StatusListener(ChatClient.StatusRequest request) {
    }

    @Override // netclient.NetworkClient.TextCallback
    public void onSuccess(String str) {
        AppLogger.log();
    }

    @Override // netclient.NetworkClient.TextCallback
    public void onFailure(Exception e, String str, int i) {
    }

    @Override // netclient.NetworkClient.TextCallback
    public void onProgress(int i) {
    }
}
