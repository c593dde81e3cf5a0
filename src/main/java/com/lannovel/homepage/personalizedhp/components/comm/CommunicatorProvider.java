package com.lannovel.homepage.personalizedhp.components.comm;

/**
 * What a home page component is handed to talk to the page that shows it.
 */
public interface CommunicatorProvider {
}
