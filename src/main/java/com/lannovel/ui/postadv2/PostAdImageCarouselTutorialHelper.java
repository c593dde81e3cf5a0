/*
 * Empty class with no members.
 */
package com.lannovel.ui.postadv2;

public class PostAdImageCarouselTutorialHelper {
}
