package com.zenromex.anita.webservice;

/**
 * Server addresses the screens share, and the server setting: when the system property
 * "anita.server" is set (tests and the launcher set it to the backend stand-in on this machine),
 * every API and media address the app writes is sent there instead of the host it names.
 */
public class Urls {

    public static final String SERVER_SETTING = "anita.server";

    /** The trainer's app token for the trainer content calls that carry no user token. */
    public static final String TRAINER_TOKEN = "trainer-5b3fac6ebb2b53737d1fe6cc";

    public static final String CommunityThumbUrl = "http://203.0.113.10:3000/uploads/community/";

    public static final String PopUpImageUrl = "http://203.0.113.10:3000/uploads/challenges/";

    /** The address to call for url: under the setting, its scheme and host become the setting's. */
    public static String server(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || url == null) return url;
        return url.replaceFirst("^https?://(203\\.0\\.113\\.\\d+|[\\w.-]+\\.example|[\\w.-]+\\.shopifycs\\.com)(:\\d+)?", server);
    }
}
