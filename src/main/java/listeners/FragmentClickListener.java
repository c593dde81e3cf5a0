package listeners;

import android.graphics.PointF;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lannovel.android.selravo.base.widgets.TouchImageView;
import com.lannovel.chat.adapter.ChatCursorAdapter;

/**
 * Touches of a TouchImageView (2): pinches go to its scale detector, a finger moving alone drags
 * the zoomed image, which is then kept inside the view.
 * Touches of the link of a contact card in a conversation (11): a tap that ends on a link of the
 * text opens it; other touches go on to the row.
 */
public class FragmentClickListener implements View.OnTouchListener {

    public final TouchImageView view;
    public final int kind;

    public ChatCursorAdapter adapter;

    public FragmentClickListener(ChatCursorAdapter adapter, int kind) {
        this((TouchImageView) null, kind);
        this.adapter = adapter;
    }

    public FragmentClickListener(TouchImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 11) {
            return onLinkTouch((TextView) v, event);
        }
        view.scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.lastTouch.set(current);
                view.startTouch.set(view.lastTouch);
                view.mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == 1) {
                    float deltaX = current.x - view.lastTouch.x;
                    float deltaY = current.y - view.lastTouch.y;
                    float fixTransX = view.matchViewWidth * view.normalizedScale <= view.viewWidth ? 0 : deltaX;
                    float fixTransY = view.matchViewHeight * view.normalizedScale <= view.viewHeight ? 0 : deltaY;
                    view.matrix.postTranslate(fixTransX, fixTransY);
                    view.fixTrans();
                    view.lastTouch.set(current.x, current.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.mode = 0;
                if (Math.abs(current.x - view.startTouch.x) < 3 && Math.abs(current.y - view.startTouch.y) < 3) {
                    view.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                view.mode = 0;
                break;
            default:
                break;
        }
        view.setImageMatrix(view.matrix);
        view.invalidate();
        return true;
    }

    public final boolean onLinkTouch(TextView textView, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || !(textView.getText() instanceof Spanned)) {
            return false;
        }
        Layout layout = textView.getLayout();
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        links[0].onClick(textView);
        return true;
    }
}
