// Backend stand-in: part of the server that replaces the app's backend.
package com.belvotia.server;

class SocialApi {
    static void register(BackendServer s, Store st) {
    }
}
