package com.lannovel.homepage.personalizedhp.components.comm;

/**
 * The personalized home page's provider, shared by the components of all its pages.
 */
public class BaseCommunicatorProvider implements CommunicatorProvider {
}
