/*
 * Declares no fields or methods, so it carries no behavior.
 */
package com.lannovel.jobs.extras;

public class TranslateManager {

}
