/*
 * Question widgets implement this: bind draws the options from the model and clearSelections
 * resets their selected state.
 */
package com.lannovel.selravo.instaconnect.customview;

public interface ServicesIQuestionWidget {
    void bind();

    void clearSelections();
}
