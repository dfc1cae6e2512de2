/*
 * Declares an empty package-private class that holds no state and defines no behavior.
 */
package com.example.taodousdk.okdownload.core.listener;

class DownloadListenerStub {
}
