/*
 * Makes clickable spans in a TextView respond to touch while otherwise keeping arrow-key movement.
 * On a press or release it maps the touch point to a character offset and looks for a
 * ClickableSpan there. A press selects the span's text, and a release fires its click.
 */
package com.lannovel.quikrx;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class MyMovementMethod extends ArrowKeyMovementMethod {

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // This converts the touch point from view to text-layout coordinates by removing the
            // padding and adding the scroll. For example, x 120 with left padding 20 and scrollX
            // 30 gives 130.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range returns the spans covering that offset, and only the first one is
            // used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Selecting the span's range on press highlights the link before the release
                    // fires it.
                    Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0])
                    );
                }

                // Consuming the event keeps the base class from also moving the cursor.
                return true;
            }
        }

        // Moves, cancels, and touches that miss every link fall through to the standard arrow-key
        // handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
